package app.torrerex

import app.contracts.Fragment2

/** A row of the personal training slot list: a day header or a group of slots. */
typealias TorreRexViewHolder = Fragment2<TorreRexListItem>
