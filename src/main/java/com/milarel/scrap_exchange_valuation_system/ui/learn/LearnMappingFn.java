/*
 * Keeps no captured state besides variant and maps one argument by casting it to the type the
 * selected case expects and passing it to a helper. Most cases pass a model object to a function
 * named as a key. A wrong argument type throws ClassCastException at the cast, before the helper
 * runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion;
import com.milarel.scrap_exchange_valuation_system.data.model.ReportGroup;
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory;
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial;

import java.util.Map;

import base.CellKey;

import functions.Function1;

import semantics.ListingOrOfferLambda;

// Stateless one-argument callback; the body run is chosen by variant.
public final class LearnMappingFn implements Function1 {
    /**
     * Cases run from 0 to 15, and any larger or negative value is handled as case 15.
     */
    public final int variant;

    public LearnMappingFn(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                // Cases 0, 1 and 11 all take a CommunityEvent, and 6, 7 and 10 all take a
                // SuccessStory. A wrong variant with a matching argument type therefore passes the
                // cast and just calls a different helper.
                return EventScreensKt$EventsScreen$4.mineItemKey((CommunityEvent)arg);
            case 1:
                return EventScreensKt$EventsScreen$4.eventIdKey((CommunityEvent)arg);
            case 2:
                return LearnComponentsKt$MaterialDropdown$2.ignoreText((String)arg);
            case 3:
                return LearnHubScreenKt$HubContent$2$1$2$1.countLabel((CellKey)arg);
            case 4:
                // The argument must be a Map.Entry; the raw type means its key and value types are
                // not checked here.
                return ModerationScreenKt$ReportCard$1.formatReasonCount((Map.Entry)arg);
            case 5:
                return QaScreensKt$QuestionsScreen$6.questionKey((CommunityQuestion)arg);
            case 6:
                return StoryScreensKt$StoriesScreen$5$2.mineStoryKey((SuccessStory)arg);
            case 7:
                return StoryScreensKt$StoriesScreen$5$2.storyIdKey((SuccessStory)arg);
            case 8:
                return TutorialScreensKt$TutorialsScreen$4.tutorialKey((Tutorial)arg);
            case 9:
                return ModerationScreenKt.reportKey((ReportGroup)arg);
            case 10:
                return ModerationScreenKt.storyKey((SuccessStory)arg);
            case 11:
                return ModerationScreenKt.eventKey((CommunityEvent)arg);
            case 12:
                return QaScreensKt.answerKey((CommunityAnswer)arg);
            case 13:
                // Cases 13 and 15 both take a ListingOrOfferLambda but call applySemantics on
                // different classes.
                return ScanGuidesKt.applySemantics((ListingOrOfferLambda)arg);
            case 14:
                return TutorialScreensKt.ignoreInt((Integer)arg);
            default:
                return TutorialScreensKt.applySemantics((ListingOrOfferLambda)arg);
        }
    }
}
