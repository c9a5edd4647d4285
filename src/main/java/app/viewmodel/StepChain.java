package app.viewmodel;

import app.chains.DiscreteStepChain;
import app.chains.LinearStepChain;
import app.chains.StepChainResult;
import animation.Keyframe;
import app.sources.StepChainSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the keyframe steps. createChain reads the first element, so the list must not be empty.
 * isSingleLinear checks the size first and returns false on an empty list.
 */
public final class StepChain implements StepChainSource {
    public final List steps;

    public StepChain(ArrayList list) {
        this.steps = list;
    }

    @Override // app.sources.StepChainSource
    public final StepChainResult createChain() {
        List list = this.steps;
        // The first keyframe alone decides between a linear and a discrete chain for the whole
        // list.
        return ((Keyframe) list.get(0)).isLinear() ? new LinearStepChain(list) : new DiscreteStepChain(list);
    }

    @Override // app.sources.StepChainSource
    public final List getSteps() {
        return this.steps;
    }

    @Override // app.sources.StepChainSource
    public final boolean isSingleLinear() {
        List list = this.steps;
        return list.size() == 1 && ((Keyframe) list.get(0)).isLinear();
    }
}
