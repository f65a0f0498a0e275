// Stand-in for the map SDK's Callout (outside code that no registry serves): it holds its style,
// content and location, and whether it is showing; nothing is drawn.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.View;

import com.esri.arcgisruntime.geometry.Point;

public class Callout {
    private Style style;
    private View content;
    private Point location;
    private boolean showing;

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public View getContent() {
        return content;
    }

    public void setContent(View content) {
        this.content = content;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public static class Style {
        private int backgroundColor;
        private int borderColor;
        private int borderWidth;
        private int cornerRadius;
        private int leaderLength;

        /**
         * The context is ignored and every style value starts at zero, whereas the SDK's Style
         * begins with its default look.
         */
        public Style(Context context) {
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public int getBorderColor() {
            return borderColor;
        }

        public void setBorderColor(int borderColor) {
            this.borderColor = borderColor;
        }

        public int getBorderWidth() {
            return borderWidth;
        }

        public void setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
        }

        public int getCornerRadius() {
            return cornerRadius;
        }

        public void setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        public int getLeaderLength() {
            return leaderLength;
        }

        public void setLeaderLength(int leaderLength) {
            this.leaderLength = leaderLength;
        }
    }
}
