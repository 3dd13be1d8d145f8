package qd

/** [Mapper] under its restored short name: `qd.b_2(kind, function)`. */
typealias b_2 = Mapper
