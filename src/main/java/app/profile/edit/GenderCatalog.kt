package app.profile.edit

import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The genders the profile editor offers, by the name the account stores ([name]) and the label
 * it shows ([kind], a string resource).
 */
enum class GenderCatalog(val kind: Int) {
    Male(R.string.android_gender_male),
    Female(R.string.android_gender_female),
    Other(R.string.android_gender_other);

    companion object {
        /** The gender stored under [name]; an unknown or absent name is [Other]. */
        fun byName(name: String?): GenderCatalog =
            entries.firstOrNull { it.name == name } ?: Other
    }
}
