package sizes;

/**
 * A grid's size description, the constructor argument of RecyclerViewDecorations'
 * GridSpacingItemDecoration (whose body the build left out); nothing reads a member of it.
 */
public final class Dimension {
}
