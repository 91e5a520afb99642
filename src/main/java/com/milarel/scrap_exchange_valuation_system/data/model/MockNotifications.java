/*
 * Builds a fixed list of seven sample notifications when the class loads. Each item pairs an id, a
 * title, a message, a literal time label and an icon. The static block first resolves five icons
 * from shared static holder fields and builds any that are still null. It then fetches the offer
 * icon from of.a(), and only after that creates ITEMS, so every item gets an icon that is already
 * resolved. Callers read the list through INSTANCE.getITEMS().
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import b3.e_2;
import b3.f_2;
import b3.h0_2;

import java.util.ArrayList;
import java.util.List;

import app.core.gf_2;
import app.core.hf_2;
import app.core.kc_2;
import app.core.nf;
import app.core.of;
import app.core.qf;

import nd.m_2;

import s8.a_2;

import v2.t_2;
import v2.u0_2;

import vb.c_2;

public final class MockNotifications {

    public static final int $stable = 8;

    /**
     * The only instance, since the constructor is private.
     */
    public static final MockNotifications INSTANCE = new MockNotifications();

    private MockNotifications() {
    }

    /**
     * Assigned exactly once, at the end of the static block. The time labels inside are plain
     * strings, so they stay the same however much time passes.
     */
    private static final List<NotificationItem> ITEMS;

    static {
        // Icons are built on first use and cached in their shared holder fields.
        f_2 trendingUpIcon = kc_2.a;
        // A non-null holder means the icon already exists, and that instance is reused. Otherwise
        // the block builds the icon and writes it back, so anything that later reads kc_2.a gets
        // this same object.
        if (trendingUpIcon == null) {
            e_2 builder = new e_2("AutoMirrored.Filled.TrendingUp", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
            int fillType = h0_2.a;
            long black = t_2.b;
            u0_2 fill = new u0_2(black);
            // The calls on path run strictly in sequence, and path.M is handed to the builder only
            // after the whole chain has finished.
            c_2 path = a_2.y(16.0F, 6.0F, 2.29F, 2.29F);
            path.N(-4.88F, 4.88F);
            path.N(-4.0F, -4.0F);
            path.M(2.0F, 16.59F);
            path.M(3.41F, 18.0F);
            path.N(6.0F, -6.0F);
            path.N(4.0F, 4.0F);
            path.N(6.3F, -6.29F);
            path.M(22.0F, 12.0F);
            path.U(6.0F);
            path.F();
            // The path and fill go into the builder before b() turns it into the icon value. That
            // icon is then used both locally and in the holder.
            e_2.a(builder, (ArrayList) path.M, 0, fill);
            trendingUpIcon = builder.b();
            kc_2.a = trendingUpIcon;
        }
        // Unlike the other icons, the offer icon comes from a method call and not a null-checked
        // holder field. Item n7 calls of.a() again instead of reusing offerIcon.
        f_2 offerIcon = of.a();
        f_2 checkCircleIcon = hf_2.a;
        // Uses the same check, build and store pattern as the first icon, here for the holder
        // hf_2.a.
        if (checkCircleIcon == null) {
            e_2 builder = new e_2("Filled.CheckCircle", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = h0_2.a;
            long black = t_2.b;
            u0_2 fill = new u0_2(black);
            c_2 path = a_2.l(12.0F, 2.0F);
            path.G(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            path.T(4.48F, 10.0F, 10.0F, 10.0F);
            path.T(10.0F, -4.48F, 10.0F, -10.0F);
            path.S(17.52F, 2.0F, 12.0F, 2.0F);
            a_2.A(path, 10.0F, 17.0F, -5.0F, -5.0F);
            path.N(1.41F, -1.41F);
            path.M(10.0F, 14.17F);
            path.N(7.59F, -7.59F);
            path.M(19.0F, 8.0F);
            path.N(-9.0F, 9.0F);
            path.F();
            e_2.a(builder, (ArrayList) path.M, 0, fill);
            checkCircleIcon = builder.b();
            hf_2.a = checkCircleIcon;
        }
        // Uses the same pattern for the holder qf.a. The path below is built in several segments,
        // each ended by F() before the next one starts.
        f_2 newReleasesIcon = qf.a;
        if (newReleasesIcon == null) {
            e_2 builder = new e_2("Filled.NewReleases", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = h0_2.a;
            long black = t_2.b;
            u0_2 fill = new u0_2(black);
            c_2 path = a_2.y(23.0F, 12.0F, -2.44F, -2.78F);
            path.N(0.34F, -3.68F);
            path.N(-3.61F, -0.82F);
            path.N(-1.89F, -3.18F);
            path.M(12.0F, 3.0F);
            path.M(8.6F, 1.54F);
            path.M(6.71F, 4.72F);
            path.N(-3.61F, 0.81F);
            path.N(0.34F, 3.68F);
            path.M(1.0F, 12.0F);
            path.N(2.44F, 2.78F);
            path.N(-0.34F, 3.69F);
            path.N(3.61F, 0.82F);
            path.N(1.89F, 3.18F);
            path.M(12.0F, 21.0F);
            path.N(3.4F, 1.46F);
            path.N(1.89F, -3.18F);
            path.N(3.61F, -0.82F);
            path.N(-0.34F, -3.68F);
            path.M(23.0F, 12.0F);
            path.F();
            path.O(13.0F, 17.0F);
            path.L(-2.0F);
            path.V(-2.0F);
            path.L(2.0F);
            path.V(2.0F);
            path.F();
            path.O(13.0F, 13.0F);
            path.L(-2.0F);
            path.M(11.0F, 7.0F);
            path.L(2.0F);
            path.V(6.0F);
            path.F();
            e_2.a(builder, (ArrayList) path.M, 0, fill);
            newReleasesIcon = builder.b();
            qf.a = newReleasesIcon;
        }
        // Uses the same pattern for the holder gf_2.a.
        f_2 attachMoneyIcon = gf_2.a;
        if (attachMoneyIcon == null) {
            e_2 builder = new e_2("Filled.AttachMoney", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = h0_2.a;
            long black = t_2.b;
            u0_2 fill = new u0_2(black);
            c_2 path = a_2.l(11.8F, 10.9F);
            path.H(-2.27F, -0.59F, -3.0F, -1.2F, -3.0F, -2.15F);
            path.H(0.0F, -1.09F, 1.01F, -1.85F, 2.7F, -1.85F);
            path.H(1.78F, 0.0F, 2.44F, 0.85F, 2.5F, 2.1F);
            path.L(2.21F);
            path.H(-0.07F, -1.72F, -1.12F, -3.3F, -3.21F, -3.81F);
            path.U(3.0F);
            path.L(-3.0F);
            path.V(2.16F);
            path.H(-1.94F, 0.42F, -3.5F, 1.68F, -3.5F, 3.61F);
            path.H(0.0F, 2.31F, 1.91F, 3.46F, 4.7F, 4.13F);
            path.H(2.5F, 0.6F, 3.0F, 1.48F, 3.0F, 2.41F);
            path.H(0.0F, 0.69F, -0.49F, 1.79F, -2.7F, 1.79F);
            path.H(-2.06F, 0.0F, -2.87F, -0.92F, -2.98F, -2.1F);
            path.L(-2.2F);
            path.H(0.12F, 2.19F, 1.76F, 3.42F, 3.68F, 3.83F);
            path.U(21.0F);
            path.L(3.0F);
            path.V(-2.15F);
            path.H(1.95F, -0.37F, 3.5F, -1.5F, 3.5F, -3.55F);
            path.H(0.0F, -2.84F, -2.43F, -3.81F, -4.7F, -4.4F);
            path.F();
            e_2.a(builder, (ArrayList) path.M, 0, fill);
            attachMoneyIcon = builder.b();
            gf_2.a = attachMoneyIcon;
        }
        // Uses the same pattern for the holder nf.a, which is the last icon resolved before ITEMS
        // is built.
        f_2 infoIcon = nf.a;
        if (infoIcon == null) {
            e_2 builder = new e_2("Filled.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = h0_2.a;
            long black = t_2.b;
            u0_2 fill = new u0_2(black);
            c_2 path = a_2.l(12.0F, 2.0F);
            path.G(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            path.T(4.48F, 10.0F, 10.0F, 10.0F);
            path.T(10.0F, -4.48F, 10.0F, -10.0F);
            path.S(17.52F, 2.0F, 12.0F, 2.0F);
            path.F();
            path.O(13.0F, 17.0F);
            path.L(-2.0F);
            path.V(-6.0F);
            path.L(2.0F);
            path.V(6.0F);
            path.F();
            path.O(13.0F, 9.0F);
            path.L(-2.0F);
            path.M(11.0F, 7.0F);
            path.L(2.0F);
            path.V(2.0F);
            path.F();
            e_2.a(builder, (ArrayList) path.M, 0, fill);
            infoIcon = builder.b();
            nf.a = infoIcon;
        }
        // Ids n1 to n7 are unique, and the list runs from the newest time label to the oldest.
        // Items n3, n5, n6 and n7 use the six-argument constructor and pass true. The rest pass
        // false plus two more trailing arguments.
        ITEMS = m_2.k(new NotificationItem[]{new NotificationItem("n1", "Price Alert", "Copper prices went up 12% this week in Rawalpindi", "2 min ago", trendingUpIcon, false, 32, null), new NotificationItem("n2", "New Offer", "Imran Shah wants to buy your Iron Scrap listing", "15 min ago", offerIcon, false, 32, null), new NotificationItem("n3", "Deal Completed", "Your transaction with Faisal Qadir has been completed", "1 hour ago", checkCircleIcon, true), new NotificationItem("n4", "New Listing Nearby", "5 new scrap listings posted in Islamabad today", "3 hours ago", newReleasesIcon, false, 32, null), new NotificationItem("n5", "Payment Received", "Rs. 2,500 received for PET Bottles sale", "5 hours ago", attachMoneyIcon, true), new NotificationItem("n6", "Market Update", "Weekly scrap price index updated for your area", "1 day ago", infoIcon, true), new NotificationItem("n7", "New Offer", "Nadia Hussain is interested in your Aluminium Cans", "1 day ago", of.a(), true)});
    }

    /**
     * Returns the list built in the static block, the same instance every time.
     */
    public final List<NotificationItem> getITEMS() {
        return ITEMS;
    }
}
