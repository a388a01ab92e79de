package unnamed

/**
 * One step of the new-user guide chain: [start] runs this step, and a step that is done hands on
 * to the one set with [setNext].
 */
abstract class GuideStep {
    private var next: GuideStep? = null

    fun setNext(step: GuideStep) {
        next = step
    }

    fun nextStep(): GuideStep? = next

    fun start() {
        proceed()
    }

    abstract fun proceed()
}
