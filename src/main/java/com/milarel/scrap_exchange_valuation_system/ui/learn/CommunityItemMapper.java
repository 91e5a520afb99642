/*
 * Maps one list element to a per-kind value: keys and content types for event, question, story,
 * tutorial and answer items, and keys for dropdown options, report entries and report groups. Two
 * further kinds pass r3.z_2 values to the scan guide or tutorial configure routine. kind is the
 * only state, so one instance can serve every element of its list. The argument's runtime type
 * must match the cast for that kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion;
import com.milarel.scrap_exchange_valuation_system.data.model.ReportGroup;
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory;
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial;

import java.util.Map;

public final class CommunityItemMapper implements ld.Function1 {
    // Selects which mapping is applied to the argument.
    public final int kind;

    public CommunityItemMapper(int kind) {
        this.kind = kind;
    }

    /**
     * A wrong kind and argument pairing throws ClassCastException before any delegate runs.
     */
    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                return EventScreensKt$EventsScreen$4.itemKey((CommunityEvent) o);
            case 1:
                return EventScreensKt$EventsScreen$4.contentType((CommunityEvent) o);
            case 2:
                return LearnComponentsKt$MaterialDropdown$2.optionKey((String) o);
            case 3:
                return LearnHubScreenKt$HubContent$2$1$2$1.itemKey((yc.i_2) o);
            case 4:
                // The entry is passed raw, so its key and value types are whatever the caller's
                // map holds.
                return ModerationScreenKt$ReportCard$1.entryKey((Map.Entry) o);
            case 5:
                return QaScreensKt$QuestionsScreen$6.itemKey((CommunityQuestion) o);
            case 6:
                return StoryScreensKt$StoriesScreen$5$2.itemKey((SuccessStory) o);
            case 7:
                return StoryScreensKt$StoriesScreen$5$2.contentType((SuccessStory) o);
            case 8:
                return TutorialScreensKt$TutorialsScreen$4.itemKey((Tutorial) o);
            case 9:
                return ModerationScreenKt.reportGroupKey((ReportGroup) o);
            case 10:
                return ModerationScreenKt.storyKey((SuccessStory) o);
            case 11:
                return ModerationScreenKt.eventKey((CommunityEvent) o);
            case 12:
                return QaScreensKt.answerKey((CommunityAnswer) o);
            case 13:
                return ScanGuidesKt.configure((r3.z_2) o);
            // Kinds 14 and above, and any negative kind, fall through to the tutorial configure
            // call.
            default:
                return TutorialScreensKt.configure((r3.z_2) o);
        }
    }
}
