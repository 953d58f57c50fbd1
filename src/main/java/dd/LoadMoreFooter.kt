package dd

/**
 * The row that stands as the empty state at the end of a record list when it holds no day
 * groups; LoadMoreFooterBinder shows it with the empty-record layout.
 */
object LoadMoreFooter
