/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id,
 * stores the typed ones in the activity's fields, and wraps every clickable view in a debouncing
 * listener that forwards to the activity's onClick. The views that carry listeners are also kept
 * here so unbind can detach them. unbind nulls the activity's fields and these listeners and may
 * be called only once.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

/**
 * Binds SettingActivity's switches, title and version text. The back button and the four setting
 * rows all call onClick, which switches on view id.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View topbarLeftImgView;

  private View settingUpdateView;

  private View settingAboutView;

  private View settingLogoutView;

  private View settingChangePasswordView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the layout or the view has another type; the quoted
    // text names the field in that error.
    target.settingSwitchVoice = Utils.findRequiredViewAsType(source, R.id.setting_switch_voice, "field 'settingSwitchVoice'", Switch.class);
    target.settingSwitchShock = Utils.findRequiredViewAsType(source, R.id.setting_switch_shock, "field 'settingSwitchShock'", Switch.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.versionNewText = Utils.findRequiredViewAsType(source, R.id.setting_version_new, "field 'versionNewText'", TextView.class);
    // The top-bar button is both a field and a click target, so it is looked up once untyped and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeftImage' and method 'onClick'");
    target.topLeftImage = Utils.castView(view, R.id.topbar_left_img, "field 'topLeftImage'", ImageButton.class);
    topbarLeftImgView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted after the previous
    // click has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The setting rows have no fields, only listeners, so their views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.setting_update, "method 'onClick'");
    settingUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'onClick'");
    settingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onClick'");
    settingLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_change_password, "method 'onClick'");
    settingChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingSwitchVoice = null;
    target.settingSwitchShock = null;
    target.titleText = null;
    target.versionNewText = null;
    target.topLeftImage = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so these
    // views no longer keep it reachable.
    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
    settingUpdateView.setOnClickListener(null);
    settingUpdateView = null;
    settingAboutView.setOnClickListener(null);
    settingAboutView = null;
    settingLogoutView.setOnClickListener(null);
    settingLogoutView = null;
    settingChangePasswordView.setOnClickListener(null);
    settingChangePasswordView = null;
  }
}
