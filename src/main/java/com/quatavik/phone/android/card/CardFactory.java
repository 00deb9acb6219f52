/*
 * Turns a card type into a newly built card view. A single lazily created instance serves all
 * callers; it holds no other state, and each request builds a fresh view on
 * ViewUtils.getContext(), leaving reuse to the list adapter's recycling. Types with no case, or a
 * null type, yield null, which CardAdapter replaces with an empty TextView.
 */
package com.quatavik.phone.android.card;

import com.quatavik.phone.android.card.bean.BasicCard.CardType;
import com.quatavik.phone.android.card.view.BasicCardView;
import com.quatavik.phone.android.card.view.GroupCardOneView;
import com.quatavik.phone.android.card.view.GroupCardTwoView;
import com.quatavik.phone.android.card.view.GroupTitleView;
import com.quatavik.phone.android.card.view.ImageOneCardView;
import com.quatavik.phone.android.card.view.ImageThreeCardView;
import com.quatavik.phone.android.card.view.ImageTwoCardView;
import com.quatavik.phone.android.card.view.ListFiveCardView;
import com.quatavik.phone.android.card.view.ListFourCardView;
import com.quatavik.phone.android.card.view.ListOneCardView;
import com.quatavik.phone.android.card.view.ListThreeCardView;
import com.quatavik.phone.android.card.view.ListTwoCardView;
import com.quatavik.phone.android.card.view.PortalOneCardView;
import com.quatavik.phone.android.card.view.PortalTwoCardView;
import com.quatavik.phone.android.card.view.SeperatorOneView;
import com.quatavik.phone.android.card.view.SuiteCardView;

import unnamed.ViewUtils;

/**
 * 卡片部件工厂
 *
 */
public class CardFactory {
	private static CardFactory mInstance;

	private CardFactory() {}

	/**
	 * Created on first call and returned on every later call; nothing resets it.
	 */
	public static CardFactory getInstance() {
		if (mInstance == null) {
			mInstance = new CardFactory();
		}
		return mInstance;
	}

	/**
	 * To support a new CardType, add a case here; the adapter's view type count follows the enum,
	 * but without a case its cards render as empty placeholders.
	 */
	public BasicCardView getCardView(CardType cardType) {
		BasicCardView basicCardView = null;
		// Switching on a null enum throws NullPointerException, so a null type skips the switch
		// and returns null.
		if (cardType != null) {
			switch (cardType) {
                case LIST_ONE:
                    basicCardView = new ListOneCardView(ViewUtils.getContext());
                    break;

				case LIST_TWO:
					basicCardView = new ListTwoCardView(ViewUtils.getContext());
					break;

				case LIST_THREE:
					basicCardView = new ListThreeCardView(ViewUtils.getContext());
					break;

				case IMAGE_ONE:
					basicCardView = new ImageOneCardView(ViewUtils.getContext());
					break;
				case SUITE_ONE:
					basicCardView = new SuiteCardView(ViewUtils.getContext());
					break;
				case PORTAL_ONE:
					basicCardView = new PortalOneCardView(ViewUtils.getContext());
					break;
				case PORTAL_TWO:
					basicCardView = new PortalTwoCardView(ViewUtils.getContext());
					break;
				case IMAGE_TWO:
					basicCardView = new ImageTwoCardView(ViewUtils.getContext());
                    break;
                case LIST_FIVE:
                    basicCardView = new ListFiveCardView(ViewUtils.getContext());
                    break;
                case GROUP_ONE:
                    basicCardView = new GroupCardOneView(ViewUtils.getContext());
                    break;
                case GROUP_TWO:
                    basicCardView = new GroupCardTwoView(ViewUtils.getContext());
                    break;
                case LIST_FOUR:
                    basicCardView = new ListFourCardView(ViewUtils.getContext());
                    break;
                case IMAGE_THREE:
                    basicCardView = new ImageThreeCardView(ViewUtils.getContext());
                    break;
                // Group titles and separators come from the same factory, so they share the
                // adapter's per-type recycling with content cards.
                case LOCAL_GROUP_TITLE:
                    basicCardView = new GroupTitleView(ViewUtils.getContext());
                    break;
                case SEPERATOR_ONE:
                    basicCardView = new SeperatorOneView(ViewUtils.getContext());
                    break;
                // Constants without a case land here and leave the view null.
                default:
					break;
			}
		}
		return basicCardView;
	}
}
