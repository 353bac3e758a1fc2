package hugh.android.app.shige;

/**
 * One favourite row as the list shows it: the poet and the format are shown as poet·format.
 */
final class FavoriteItem {
    final FActivity activity;
    final int id;
    final String title;
    final String head;
    final String author;
    final String formatname;
    final String date;

    FavoriteItem(final FActivity fActivity, final int id, final String title, final String head,
            final String author, final String formatname, final String date) {
        super();
        this.activity = fActivity;
        this.id = id;
        this.title = title;
        this.head = head;
        this.author = author;
        this.formatname = formatname;
        this.date = date;
    }
}
