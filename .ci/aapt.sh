#!/bin/bash
# Makes R.java and target/app.ap_ with Debian's aapt from src/main/res and the AARs' res/; puts the AARs' classes into target/classes.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r
res=""; pk=""
for a in $t/aars/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$(basename $a))
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null || [ $? = 11 ])
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then res="$res -S $d/res"; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pk="$pk:$p"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pk#:} \
  -J $t/generated-sources/r -F $t/app.ap_
# The stand-in server's TLS key (not committed): made once per build tree.
[ -f $t/stub.p12 ] || keytool -genkeypair -alias party -keyalg RSA -dname CN=party-api.example \
  -ext SAN=dns:party-api.example,dns:localhost,dns:app.example,dns:bzhy.example,dns:portal.example,dns:media.example,dns:www.baidu.com,dns:uc.qbox.me,dns:upload.qiniup.com,dns:up.qiniup.com,dns:uplog.qbox.me -validity 3650 -keystore $t/stub.p12 -storetype PKCS12 \
  -storepass changeit -keypass changeit >/dev/null 2>&1
