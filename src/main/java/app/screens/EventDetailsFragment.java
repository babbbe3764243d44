/*
 * Shows one partner on a details screen: onCreateView inflates the layout and binds its required
 * views, and onViewCreated fills them from the conference field, which must be assigned before the
 * view is created. Each of eight floating buttons is hidden when the partner value tied to it is
 * empty, and the row holding them is hidden too once all eight are gone. The link is cut down to
 * its host for display, and the link row and details line are shown only when their values exist.
 * Every button and the link row gets a click listener carrying its own index. Two coroutines
 * started in the fragment's lifecycle scope then load further partner data.
 */
package app.screens;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.Locale;

import app.databinding.EventDetailsBinding;
import entity.Partner;
import theme.ThemeColors;
import app.ui2.BaseFragment;
import tasks.BannerRunnable;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import pl.elnobex.mkonferencja.view.CustomListView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import styling.ViewStyler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The binding lives in contentView, inherited from BaseFragment; it is assigned in onCreateView
 * and read back with a cast at each step of onViewCreated.
 */
public final class EventDetailsFragment extends BaseFragment<EventDetailsBinding> {
   public static final GameInfoCompanion Companion = new GameInfoCompanion();
   /**
    * The partner to show; it is read only in onViewCreated, so it must be set before the view is
    * created. When it is null, the name stays empty, the description is hidden, all eight buttons
    * and their row are hidden, and no loader starts.
    */
   public Partner conference;
   /** The shown partner as its button listeners read it: the same as conference. */
   public Partner partner;

   // Hides the button when the value is empty; returns 1 if it was hidden, 0 otherwise.
   public static int hideIfEmpty(String value, FloatingActionButton button) {
      // A null and an empty string are treated alike; a non-empty value leaves the button
      // untouched, so it keeps the visibility the layout gave it.
      if (value != null && value.length() != 0) {
         return 0;
      } else {
         if (button != null) {
            // 8 is View.GONE, so the hidden button also takes no space in its row.
            button.setVisibility(8);
         }

         // Counts as hidden even when the button is null, so the caller's tally still reaches 8
         // when all values are empty.
         return 1;
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated without attaching to container; the fragment attaches the returned view itself.
      View view = inflater.inflate(2131558557, container, false);
      // missingId always holds the ID about to be looked up, so when a lookup returns null the
      // chain falls through to the throw below with the ID of the first absent view.
      int missingId = 2131361935;
      TextView hostText = (TextView)ViewBindings.findChildViewById(view, 2131361935);
      if (hostText != null) {
         missingId = 2131362341;
         FloatingActionButton fab3 = (FloatingActionButton)ViewBindings.findChildViewById(view, 2131362341);
         if (fab3 != null) {
            missingId = 2131362343;
            FloatingActionButton fab0 = (FloatingActionButton)ViewBindings.findChildViewById(view, 2131362343);
            if (fab0 != null) {
               missingId = 2131362349;
               FloatingActionButton fab5 = (FloatingActionButton)ViewBindings.findChildViewById(view, 2131362349);
               if (fab5 != null) {
                  missingId = 2131362350;
                  FloatingActionButton fab2 = (FloatingActionButton)ViewBindings.findChildViewById(view, 2131362350);
                  if (fab2 != null) {
                     missingId = 2131362351;
                     FloatingActionButton fab4 = (FloatingActionButton)ViewBindings.findChildViewById(view, 2131362351);
                     if (fab4 != null) {
                        missingId = 2131362361;
                        FloatingActionButton fab7 = (FloatingActionButton)ViewBindings.findChildViewById(view, 2131362361);
                        if (fab7 != null) {
                           missingId = 2131362366;
                           FloatingActionButton fab1 = (FloatingActionButton)ViewBindings.findChildViewById(view, 2131362366);
                           if (fab1 != null) {
                              missingId = 2131362372;
                              FloatingActionButton fab6 = (FloatingActionButton)ViewBindings.findChildViewById(view, 2131362372);
                              if (fab6 != null) {
                                 missingId = 2131362402;
                                 ImageView logoView = (ImageView)ViewBindings.findChildViewById(view, 2131362402);
                                 if (logoView != null) {
                                    missingId = 2131362472;
                                    LinearLayout infoLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362472);
                                    if (infoLayout != null) {
                                       missingId = 2131362491;
                                       LinearLayout linkRow = (LinearLayout)ViewBindings.findChildViewById(view, 2131362491);
                                       if (linkRow != null) {
                                          missingId = 2131362501;
                                          FlexboxLayout extraRow = (FlexboxLayout)ViewBindings.findChildViewById(view, 2131362501);
                                          if (extraRow != null) {
                                             missingId = 2131362523;
                                             CustomListView firstList = (CustomListView)ViewBindings.findChildViewById(view, 2131362523);
                                             if (firstList != null) {
                                                missingId = 2131362524;
                                                CustomListView secondList = (CustomListView)ViewBindings.findChildViewById(view, 2131362524);
                                                if (secondList != null) {
                                                   missingId = 2131362525;
                                                   CustomListView thirdList = (CustomListView)ViewBindings.findChildViewById(view, 2131362525);
                                                   if (thirdList != null) {
                                                      missingId = 2131362754;
                                                      // This view must exist but is not kept in the
                                                      // binding.
                                                      if (ViewBindings.findChildViewById(view, 2131362754) != null) {
                                                         missingId = 2131362932;
                                                         TextView detailsText = (TextView)ViewBindings.findChildViewById(view, 2131362932);
                                                         if (detailsText != null) {
                                                            missingId = 2131362956;
                                                            TextView captionText = (TextView)ViewBindings.findChildViewById(view, 2131362956);
                                                            if (captionText != null) {
                                                               missingId = 2131363039;
                                                               TextView footerText = (TextView)ViewBindings.findChildViewById(view, 2131363039);
                                                               if (footerText != null) {
                                                                  missingId = 2131363129;
                                                                  TextView descriptionText = (TextView)ViewBindings.findChildViewById(view, 2131363129);
                                                                  if (descriptionText != null) {
                                                                     missingId = 2131363130;
                                                                     TextView nameView = (TextView)ViewBindings.findChildViewById(view, 2131363130);
                                                                     if (nameView != null) {
                                                                        // The views go into the binding in the constructor's
                                                                        // order, which differs from the lookup order; the
                                                                        // root is cast to ScrollView, so the layout's root
                                                                        // must be one.
                                                                        this.contentView = new EventDetailsBinding(
                                                                           (ScrollView)view,
                                                                           hostText,
                                                                           fab3,
                                                                           fab0,
                                                                           fab5,
                                                                           fab2,
                                                                           fab4,
                                                                           fab7,
                                                                           fab1,
                                                                           fab6,
                                                                           logoView,
                                                                           infoLayout,
                                                                           linkRow,
                                                                           extraRow,
                                                                           firstList,
                                                                           secondList,
                                                                           thirdList,
                                                                           detailsText,
                                                                           captionText,
                                                                           footerText,
                                                                           descriptionText,
                                                                           nameView
                                                                        );
                                                                        // Lets the fragment add items to the options menu.
                                                                        this.setHasOptionsMenu(true);
                                                                        EventDetailsBinding binding = (EventDetailsBinding)this.contentView;
                                                                        if (binding != null) {
                                                                           return binding.rootView;
                                                                        }

                                                                        return null;
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the ID into its full resource name so the message names the missing
      // view; it throws NotFoundException itself if the ID is unknown.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The links are read under the names the buttons use, and the click listeners read the
      // partner as partner.
      if (conference != null) {
         // Runs before any partner field is read below.
         conference.fillListFields();
      }
      partner = conference;
      // Each view below is reached through contentView with a null check, so a missing binding
      // skips that step instead of throwing.
      EventDetailsBinding binding = (EventDetailsBinding)this.contentView;
      TextView nameView;
      if (binding != null) {
         nameView = binding.nameView;
      } else {
         nameView = null;
      }

      Partner partner;
      if (nameView != null) {
         partner = this.conference;
         String name;
         if (partner != null) {
            name = partner.name;
         } else {
            name = null;
         }

         // With no conference the name is set to null, which a TextView shows as empty text.
         nameView.setText(name);
      }

      partner = this.conference;
      String description;
      if (partner != null) {
         description = partner.description;
      } else {
         description = null;
      }

      // With a description, the work on it is deferred: a BannerRunnable is posted on the
      // description view to run 100 ms later, after this method has returned.
      if (description != null && description.length() != 0) {
         binding = (EventDetailsBinding)this.contentView;
         if (binding != null) {
            View descriptionView = binding.descriptionText;
            if (descriptionView != null) {
               descriptionView.postDelayed(new BannerRunnable(18, this), 100L);
            }
         }
      } else {
         binding = (EventDetailsBinding)this.contentView;
         View descriptionView;
         if (binding != null) {
            descriptionView = binding.descriptionText;
         } else {
            descriptionView = null;
         }

         if (descriptionView != null) {
            // No description: the view is removed from the layout.
            descriptionView.setVisibility(8);
         }
      }

      partner = this.conference;
      String value;
      if (partner != null) {
         value = partner.contact0;
      } else {
         value = null;
      }

      binding = (EventDetailsBinding)this.contentView;
      // hiddenCount sums the 0 or 1 results of eight hideIfEmpty calls, one per button, each tied
      // to one partner field (fab2 to link, fab7 to contact7). It reaches 8 only when all eight
      // values are null or empty; with a null conference every value is null, so it is 8.
      int hiddenCount = hideIfEmpty(value, binding != null ? binding.fab0 : null);
      partner = this.conference;
      if (partner != null) {
         value = partner.contact1;
      } else {
         value = null;
      }

      binding = (EventDetailsBinding)this.contentView;
      hiddenCount += hideIfEmpty(value, binding != null ? binding.fab1 : null);
      partner = this.conference;
      if (partner != null) {
         value = partner.link;
      } else {
         value = null;
      }

      binding = (EventDetailsBinding)this.contentView;
      hiddenCount += hideIfEmpty(value, binding != null ? binding.fab2 : null);
      partner = this.conference;
      if (partner != null) {
         value = partner.contact3;
      } else {
         value = null;
      }

      binding = (EventDetailsBinding)this.contentView;
      hiddenCount += hideIfEmpty(value, binding != null ? binding.fab3 : null);
      partner = this.conference;
      if (partner != null) {
         value = partner.contact7;
      } else {
         value = null;
      }

      binding = (EventDetailsBinding)this.contentView;
      hiddenCount += hideIfEmpty(value, binding != null ? binding.fab7 : null);
      partner = this.conference;
      if (partner != null) {
         value = partner.contact4;
      } else {
         value = null;
      }

      binding = (EventDetailsBinding)this.contentView;
      hiddenCount += hideIfEmpty(value, binding != null ? binding.fab4 : null);
      partner = this.conference;
      if (partner != null) {
         value = partner.contact5;
      } else {
         value = null;
      }

      binding = (EventDetailsBinding)this.contentView;
      hiddenCount += hideIfEmpty(value, binding != null ? binding.fab5 : null);
      partner = this.conference;
      if (partner != null) {
         value = partner.contact6;
      } else {
         value = null;
      }

      binding = (EventDetailsBinding)this.contentView;
      // All eight buttons hidden: hide their container as well.
      if (hiddenCount + hideIfEmpty(value, binding != null ? binding.fab6 : null) == 8) {
         binding = (EventDetailsBinding)this.contentView;
         View extraRow;
         if (binding != null) {
            extraRow = binding.extraRow;
         } else {
            extraRow = null;
         }

         if (extraRow != null) {
            extraRow.setVisibility(8);
         }
      }

      binding = (EventDetailsBinding)this.contentView;
      if (binding != null) {
         // Each listener gets the fragment and an index; the indices follow this call order, not
         // the button names, so linkRow takes 3, fab3 takes 4 and fab7 takes 8. Hidden buttons get
         // listeners too.
         binding.fab0.setOnClickListener(new GameInfoClickListener(this, 0));
         binding.fab1.setOnClickListener(new GameInfoClickListener(this, 1));
         binding.fab2.setOnClickListener(new GameInfoClickListener(this, 2));
         binding.linkRow.setOnClickListener(new GameInfoClickListener(this, 3));
         binding.fab3.setOnClickListener(new GameInfoClickListener(this, 4));
         binding.fab4.setOnClickListener(new GameInfoClickListener(this, 5));
         binding.fab5.setOnClickListener(new GameInfoClickListener(this, 6));
         binding.fab6.setOnClickListener(new GameInfoClickListener(this, 7));
         binding.fab7.setOnClickListener(new GameInfoClickListener(this, 8));
         partner = this.conference;
         String logoUrl;
         if (partner != null) {
            logoUrl = partner.logoUrl;
         } else {
            logoUrl = null;
         }

         // Loads the logo URL into logoView; the URL is null when there is no conference.
         ImageLoader.loadWithOptions(binding.logoView, logoUrl, 2131231282, false, 0, 60);
         TextView textView = binding.nameView;
         // LinkMovementMethod makes link spans in the name and description respond to taps;
         // setClickable keeps these views receiving touch events.
         textView.setMovementMethod(LinkMovementMethod.getInstance());
         textView.setClickable(true);
         textView = binding.descriptionText;
         textView.setMovementMethod(LinkMovementMethod.getInstance());
         textView.setClickable(true);
         // All eight buttons are tinted with the theme's main color, hidden ones included.
         ViewStyler.tintFab(binding.fab0, ThemeColors.mainColor());
         ViewStyler.tintFab(binding.fab1, ThemeColors.mainColor());
         ViewStyler.tintFab(binding.fab2, ThemeColors.mainColor());
         ViewStyler.tintFab(binding.fab3, ThemeColors.mainColor());
         ViewStyler.tintFab(binding.fab4, ThemeColors.mainColor());
         ViewStyler.tintFab(binding.fab5, ThemeColors.mainColor());
         ViewStyler.tintFab(binding.fab6, ThemeColors.mainColor());
         ViewStyler.tintFab(binding.fab7, ThemeColors.mainColor());
      }

      // The remaining steps need a partner; without one the link row and info layout keep their
      // layout visibility and no loader is started.
      partner = this.conference;
      if (partner != null) {
         String link = partner.link;
         if (link != null && link.length() != 0) {
            // Show only the host part of the link, without scheme and path.
            String host = partner.link;
            host = StringsKt.replace(host, "https://", "", false);
            host = StringsKt.replace(host, "http://", "", false);
            int slashIndex = StringsKt.indexOf(host, "/", 0, false);
            int end = slashIndex;
            // slashIndex is -1 when there is no slash and 0 when the text starts with one; in both
            // cases the whole remaining text is kept.
            if (slashIndex <= 0) {
               end = host.length();
            }

            host = host.substring(0, end);
            binding = (EventDetailsBinding)this.contentView;
            TextView hostText;
            if (binding != null) {
               hostText = binding.hostText;
            } else {
               hostText = null;
            }

            if (hostText != null) {
               hostText.setText(host);
            }

            binding = (EventDetailsBinding)this.contentView;
            View linkRow;
            if (binding != null) {
               linkRow = binding.linkRow;
            } else {
               linkRow = null;
            }

            if (linkRow != null) {
               // 0 is View.VISIBLE: the link row is shown only for a non-empty link.
               linkRow.setVisibility(0);
            }
         }

         String details = partner.details;
         if (details != null && details.length() != 0) {
            binding = (EventDetailsBinding)this.contentView;
            TextView detailsText;
            if (binding != null) {
               detailsText = binding.detailsText;
            } else {
               detailsText = null;
            }

            if (detailsText != null) {
               // The label is lowercased with Locale.ROOT, so the result does not depend on the
               // device language, and it is joined to the details with one space.
               String label = this.getString(2131951768);
               label = label.toLowerCase(Locale.ROOT);
               detailsText.setText(String.format("%s %s", Arrays.copyOf(new Object[]{label, partner.details}, 2)));
            }

            binding = (EventDetailsBinding)this.contentView;
            View infoLayout;
            if (binding != null) {
               infoLayout = binding.infoLayout;
            } else {
               infoLayout = null;
            }

            if (infoLayout != null) {
               // The info layout is shown only when details are present.
               infoLayout.setVisibility(0);
            }
         }

         // Both loaders run in the fragment's lifecycleScope, so they are cancelled when the
         // fragment is destroyed. They are launched one after the other, and nothing here orders
         // when they finish.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PartnerSectionLoader(null, this, partner));
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PartnerListLoader(null, this, partner));
      }
   }
}
