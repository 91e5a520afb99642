/*
 * Normalizes a stored string when invoked: kind 0 normalizes it as a name, and any other kind as a
 * location.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

public final class ProfileStringSupplier implements zd.a_2 {
    public final String data;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind){
            case 0 -> {
                return ProfileSetupScreenKt.normalizeName(data);
            }
            default -> {
                return ProfileSetupScreenKt.normalizeLocation(data);
            }

        }

    }

    public ProfileStringSupplier(String input, int kind) {
        this.data = input;
        this.kind = kind;
    }


}
