/*
 * Implements onFailure so that a failed task reports its exception through a stored scope and host
 * state. Indicator 0 reports it as a location error; any other indicator reports it as a save
 * error.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import je.z;

import y1.r9_2;

public final class ProfileFailureListener implements ua.e_2 {
    public final int indicator;
    public final z first;
    public final r9_2 second;

    @Override
    public final void onFailure(Exception exception) {
        switch(indicator){
            case 0 -> {
                ProfileSetupScreenKt.reportLocationError(first, second, exception);
            }
            default -> {
                ProfileSetupScreenKt.reportSaveError(first, second, exception);
            }
        }
    }

    public ProfileFailureListener(z scope, r9_2 hostState, int kind) {
        this.indicator = kind;
        this.first = scope;
        this.second = hostState;
    }


}
