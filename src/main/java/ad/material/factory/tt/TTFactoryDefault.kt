package ad.material.factory.tt

/**
 * Parser for every Pangle SDK version other than 4.0.0.1: reads the material the same way.
 */
internal class TTFactoryDefault : TTFactory4001() {
    override val TAG: String
        get() = "${super.TAG}-default"
}
