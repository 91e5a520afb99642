/*
 * Captures the fifteen arguments of one of two rendering calls, either listing detail or account
 * status. It passes them on together with the composer and flags supplied at invoke time. The
 * shared Object fields hold different types per variant, so each constructor and its switch arm
 * must fill and cast the same slots. The three trailing ints are stored as given and handed back
 * unchanged after the captured arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus;
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.ui.settings.AccountStatusScreenKt;

public final class ListingContentLambda implements zd.e_2 {
   // 0: listing detail content, otherwise account status content
   public final int variant;
   /**
    * Holds the ApiListing in variant 0 and the AccountStatus in variant 1.
    */
   public final Object subject;
   /**
    * Holds the last zd.a_2 action in variant 0 but the first String label in variant 1, and invoke
    * casts it to match.
    */
   public final Object detail;
   public final boolean flag;
   public final zd.c_2 callback;
   public final zd.a_2 firstAction;
   public final zd.a_2 secondAction;
   /**
    * Holds a Boolean in variant 0 and the second String label in variant 1.
    */
   public final Object value;
   public final zd.a_2 thirdAction;
   public final zd.a_2 fourthAction;
   public final zd.a_2 fifthAction;
   /**
    * Holds the second Boolean in variant 0 and the extra zd.c_2 callback in variant 1.
    */
   public final Object extra;
   /**
    * Holds the RelatedState in variant 0 and the note String in variant 1.
    */
   public final Object state;
   public final int changed;
   public final int changed1;
   public final int defaults;

   /**
    * The sixth action goes into detail rather than into a named action field, and
    * renderListingDetail receives it right after the callback.
    */
   public ListingContentLambda(ApiListing listing, boolean flag, zd.a_2 firstAction, zd.a_2 secondAction, Boolean firstValue, zd.a_2 thirdAction, Boolean secondValue, zd.a_2 fourthAction, zd.a_2 fifthAction, RelatedState relatedState, zd.c_2 callback, zd.a_2 sixthAction, int changed, int changed1, int defaults) {
      this.variant = 0;
      this.subject = listing;
      this.flag = flag;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.value = firstValue;
      this.thirdAction = thirdAction;
      this.extra = secondValue;
      this.fourthAction = fourthAction;
      this.fifthAction = fifthAction;
      this.state = relatedState;
      this.callback = callback;
      this.detail = sixthAction;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaults = defaults;
   }

   /**
    * extraCallback goes into extra and note into state, so the variant-1 arm casts those slots
    * back to zd.c_2 and String.
    */
   public ListingContentLambda(AccountStatus status, String label, boolean flag, zd.c_2 callback, zd.a_2 firstAction, zd.a_2 secondAction, String secondLabel, zd.a_2 thirdAction, zd.a_2 fourthAction, zd.a_2 fifthAction, zd.c_2 extraCallback, String note, int changed, int changed1, int defaults) {
      this.variant = 1;
      this.subject = status;
      this.detail = label;
      this.flag = flag;
      this.callback = callback;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.value = secondLabel;
      this.thirdAction = thirdAction;
      this.fourthAction = fourthAction;
      this.fifthAction = fifthAction;
      this.extra = extraCallback;
      this.state = note;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch(this.variant) {
      case 0:
         c2.n_2 listingComposer = (c2.n_2)composer;
         int listingFlags = (Integer)changedFlags;
         return MarketplaceScreenKt.renderListingDetail((ApiListing)this.subject, this.flag, this.firstAction, this.secondAction, (Boolean)this.value, this.thirdAction, (Boolean)this.extra, this.fourthAction, this.fifthAction, (RelatedState)this.state, this.callback, (zd.a_2)this.detail, this.changed, this.changed1, this.defaults, listingComposer, listingFlags);
      // Every variant other than 0 renders account status, and only the constructors keep the
      // variant at 0 or 1.
      default:
         return AccountStatusScreenKt.renderAccountStatus((AccountStatus)this.subject, (String)this.detail, this.flag, this.callback, this.firstAction, this.secondAction, (String)this.value, this.thirdAction, this.fourthAction, this.fifthAction, (zd.c_2)this.extra, (String)this.state, this.changed, this.changed1, this.defaults, (c2.n_2)composer, (Integer)changedFlags);
      }
   }
}
