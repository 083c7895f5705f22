package generator

/** Constants of the RFC 4226 one-time-password algorithm. */
object OtpGenerator {
    /** 10^digits for each code length from 0 to 8 digits: the modulus of the truncated hash. */
    @JvmField
    val DIGITS_POWER: Map<Int, Int> = (0..8).associateWith { digits ->
        var power = 1
        repeat(digits) { power *= 10 }
        power
    }
}
