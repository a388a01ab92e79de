package unnamed

import androidx.lifecycle.Observer

/** Hands [step] on to the next guide step once the guide data it waits for changes. */
class DataChangeObserver(private val step: CheckGuideStep) : Observer<String> {
    override fun onChanged(value: String) {
        step.nextStep()?.proceed()
    }
}
