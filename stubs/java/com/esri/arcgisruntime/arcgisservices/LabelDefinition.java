// Stand-in for the map SDK's LabelDefinition (outside code that no registry serves): it keeps its
// settings; the renderer that would place labels draws nothing.
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.mapping.labeling.SimpleLabelExpression;
import com.esri.arcgisruntime.symbology.TextSymbol;

public class LabelDefinition {
    private final SimpleLabelExpression expression;
    private final TextSymbol textSymbol;
    private boolean useCodedValues;
    private LabelingPlacement placement = LabelingPlacement.AUTOMATIC;

    public LabelDefinition(SimpleLabelExpression expression, TextSymbol textSymbol) {
        this.expression = expression;
        this.textSymbol = textSymbol;
    }

    public SimpleLabelExpression getExpression() {
        return expression;
    }

    public TextSymbol getTextSymbol() {
        return textSymbol;
    }

    public void setUseCodedValues(boolean useCodedValues) {
        this.useCodedValues = useCodedValues;
    }

    public LabelingPlacement getPlacement() {
        return placement;
    }

    public void setPlacement(LabelingPlacement placement) {
        this.placement = placement;
    }
}
