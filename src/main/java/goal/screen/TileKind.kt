package goal.screen

/** The kinds of tile on the trainers tile: an empty tile, a trainer card, the header and the link. */
sealed class TileKind {
    class Empty : TileKind()
    class Card : TileKind()
    object Header : TileKind()
    object Link : TileKind()
}
