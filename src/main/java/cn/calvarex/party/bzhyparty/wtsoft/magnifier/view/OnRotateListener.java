/*
 * Callback that receives a rotation in degrees about the pivot point px, py.
 */
package cn.calvarex.party.bzhyparty.wtsoft.magnifier.view;

interface OnRotateListener {

    void onRotate(float rotateDegrees, float px, float py);

}
