package app.choices

/** One choice of a [ChoiceList]: the text shown for it. */
data class Choice(val label: String)

/** Named choices: [names] and the choices they stand for, at the same index. */
class ChoiceList(val names: List<String>, private val choices: List<Choice>) {

    fun itemAt(index: Int): Choice = choices[index]
}
