package callshow.common.util

/**
 * Phone number display helpers.
 */
object PhoneUtils2 {

    /** 11-digit mobile numbers as "3 4 4" groups; other numbers as they are. */
    @JvmStatic
    fun format(number: String?): String {
        if (number == null) {
            return ""
        }
        val digits = number.filter { it.isDigit() }
        return if (digits.length == 11) {
            digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7)
        } else {
            number
        }
    }

    /**
     * The place a number belongs to. No number-location data ships with the app, so this is
     * empty.
     */
    @JvmStatic
    fun getPhoneLocation(number: String?): String = ""
}
