// Stand-in for the R class of the NiceDialog library (me.simple.nicedialog), which no registry
// serves: its style the app uses, which the app's own resources define.
package me.simple.nicedialog;

public final class R {
    private R() {
    }

    public static final class style {
        public static int NiceBottomDialogAnim = com.solnevik.bodiihealth.R.style.NiceBottomDialogAnim;

        private style() {
        }
    }
}
