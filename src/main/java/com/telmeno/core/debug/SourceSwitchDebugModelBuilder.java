package com.telmeno.core.debug;

import android.app.Activity;

import com.telmeno.core.debugtools.model.DebugModel;

/**
 * The ad-source switches of {@link AdSourceSwitchPanel} as a model of the debug tools' main panel.
 */
class SourceSwitchDebugModelBuilder {

    static DebugModel getSourceSwitchDebugModel(Activity activity) {
        return new AdSourceSwitchPanel(activity).createDebugModel();
    }
}
