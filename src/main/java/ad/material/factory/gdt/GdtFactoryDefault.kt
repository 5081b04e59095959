package ad.material.factory.gdt

/**
 * Parser for every GDT SDK version other than 4.422.1292: reads the material the same way.
 */
class GdtFactoryDefault : GdtFactory422() {
    override val TAG: String
        get() = "${super.TAG}-default"
}
