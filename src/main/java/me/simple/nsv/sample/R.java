package me.simple.nsv.sample;

public final class R {
  public static final class drawable {
    public static int nsv_empty = 2131231462;

    public static int nsv_error = 2131231463;

    public static int nsv_retry = 2131231464;
  }

  public static final class id {
    public static int niceStateLayout = 2131362788;

    public static int nsvIvEmpty = 2131362799;

    public static int nsvIvError = 2131362800;

    public static int nsvIvRetry = 2131362801;

    public static int nsvTvEmpty = 2131362802;

    public static int nsvTvError = 2131362803;

    public static int nsvTvRetry = 2131362804;

    public static int pb_loading = 2131362832;

    public static int view_retry = 2131363532;
  }

  public static final class layout {
    public static int sample_empty_view = 2131558718;

    public static int sample_error_view = 2131558719;

    public static int sample_loading_view = 2131558720;

    public static int sample_retry_view = 2131558721;
  }

  public static final class string {
    public static int nsv_text_empty = 2131886849;

    public static int nsv_text_error = 2131886850;

    public static int nsv_text_retry = 2131886851;
  }
}
