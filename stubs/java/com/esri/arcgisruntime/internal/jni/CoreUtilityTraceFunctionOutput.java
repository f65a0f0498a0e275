// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

public class CoreUtilityTraceFunctionOutput {
    private final CoreUtilityTraceFunction function;
    private final CoreElement result;

    public CoreUtilityTraceFunctionOutput(CoreUtilityTraceFunction function, CoreElement result) {
        this.function = function;
        this.result = result;
    }

    public CoreUtilityTraceFunction getFunction() {
        return function;
    }

    public CoreElement getResult() {
        return result;
    }
}
