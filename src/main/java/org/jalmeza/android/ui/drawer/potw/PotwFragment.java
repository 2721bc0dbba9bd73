/*
 * Renders the problem-of-the-week screen. Factory stores a week string from a Uri in the fragment
 * arguments. The view-creation method then inflates the layout and registers a PotwObserver on the
 * view model's data. Static accessors expose the arguments, showWeek and showContinuePracticing
 * outside the class. showWeek fills up to three level cards, their avatars, and the solver and
 * expiry lines. showContinuePracticing binds up to two recent-course cards. Clicked views carry
 * tags, either a PotwData or a course slug, that onClick turns into navigation. All view lookups
 * share one id-to-view cache.
 */
package org.jalmeza.android.ui.drawer.potw;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.core.shared.ViewIds;
import app.core.shared.ui.analytics.AnalyticsSource;
import app.core.shared.ui.content.offline.OfflineAssets;
import app.core.shared.ui.drawer.potw.OwnerProducer;
import app.core.shared.ui.drawer.potw.PotwObserver;
import app.core.shared.ui.drawer.potw.PotwViewModel;
import app.core.shared.ui.drawer.potw.StoreProducer;
import app.core.shared.util.ImageAssets;

import c.d.a.m;
import c.d.a.o;
import c.g.c.e.b_2;

import e.f.b.f_2;
import e.f.b.i_2;
import e.f.b.r;
import e.f.b.x;
import e.h.h_2;
import e.j.n;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.ApiPotws;
import org.jalmeza.android.ui.common.BrFragment;
import org.jalmeza.android.ui.drawer.CommunityActivity;
import org.jalmeza.android.ui.quiz.QuizActivity;
import org.jalmeza.android.ui.quiz.potw.PotwQuizActivity;

public final class PotwFragment extends BrFragment implements View.OnClickListener {
	public static final h_2[] viewModelProperties;
	public static final Factory factory = new Factory(null);
	/**
	 * Lazily created by findCachedView. It is emptied when views are torn down so lookups never
	 * return views from an earlier inflation.
	 */
	public HashMap viewCache;
	public final e.c_2 viewModel = a.a.b.a.c_2.a(this, x.a(PotwViewModel.class), new StoreProducer(new OwnerProducer(this)), null);

    public static final class Factory {
        public Factory(f_2 marker) {
        }

        /**
         * The week is stored under "Potw.Week"; a null Uri stores null. For a path like /x/y the
         * stored week is "y".
         */
        public final PotwFragment newInstance(Uri uri) {
            PotwFragment potwFragment = new PotwFragment();
            e.d_2[] pairArr = new e.d_2[1];
            // the week is taken from the second path segment
            String str = null;
            List<String> pathSegments = uri != null ? uri.getPathSegments() : null;
            if (pathSegments != null) {
                str = e.a.i_2.a(pathSegments, 1);
            }
            pairArr[0] = new e.d_2<>("Potw.Week", str);
            potwFragment.f(a.a.b.a.c_2.a(pairArr));
            return potwFragment;
        }
    }

	/**
	 * Set as the tag of each level card and read back in onClick. startDate must be non-null. The
	 * slugs may be null, in which case a click only logs analytics.
	 */
	private static final class PotwData {
		public final String levelSlug;
		public final boolean isCompleted;
		public final String problemSlug;
		public final String startDate;

		/**
		 * A null startDate never builds an object: the constructor reaches `throw null`.
		 */
		public PotwData(String str, String str2, String startDate, boolean isCompleted) {
			if (startDate != null) {
				this.problemSlug = str;
				this.levelSlug = str2;
				this.startDate = startDate;
				this.isCompleted = isCompleted;
				return;
			}
			i_2.a("startDate");
			throw null;
		}

        @Override
        public boolean equals(Object obj) {
            boolean result;
            if (this != obj) {
                if (obj instanceof PotwData) {
                    PotwData data = (PotwData) obj;
                    // Two instances are equal only when all four fields match.
                    result = i_2.a((Object) this.problemSlug, (Object) data.problemSlug) && i_2.a((Object) this.levelSlug, (Object) data.levelSlug) && i_2.a((Object) this.startDate, (Object) data.startDate) && this.isCompleted == data.isCompleted;
                } else {
                    result = false;
                }
            } else {
                result = true;
            }
            return result;
        }

        @Override
        public int hashCode() {
        	int result = 0;
            String slug = this.problemSlug;
            // Null strings contribute 0. With both slugs null, startDate hashing to h and
            // isCompleted true, the result is ((0*31+0)*31 + h)*31 + 1 = 31h + 1.
            int hashCode = (slug != null ? slug.hashCode() : 0) * 31;
            String level = this.levelSlug;
            int hashCode2 = (hashCode + (level != null ? level.hashCode() : 0)) * 31;
            String start = this.startDate;
            if (start != null) {
                result = start.hashCode();
            }
            int hashCode3 = (hashCode2 + result) * 31;
            return hashCode3 + (this.isCompleted ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("PotwData(problemSlug=");
            sb.append(this.problemSlug);
            sb.append(", levelSlug=");
            sb.append(this.levelSlug);
            sb.append(", startDate=");
            sb.append(this.startDate);
            sb.append(", isCompleted=");
            sb.append(this.isCompleted);
            sb.append(")");
            return sb.toString();
        }
    }

	static {
		// Fills viewModelProperties with a single property descriptor for the viewModel field.
		h_2[] hVarArr = new h_2[1];
        r rVar = new r(x.a(PotwFragment.class), "viewModel", "getViewModel()Lorg/jalmeza/android/ui/drawer/potw/PotwViewModel;");
        x.a.a(rVar);
        hVarArr[0] = rVar;
        viewModelProperties = hVarArr;
    }

	@Override
	public void C() {
		// The cache is cleared after super so that later lookups search the new root instead of
		// returning views from the old one.
		super.C();
		HashMap hashMap = this.viewCache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	@Override
	public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// A null inflater ends in `throw null`.
		if (layoutInflater != null) {
			View inflate = layoutInflater.inflate(R.layout.potw_fragment, viewGroup, false);
			((CardView) inflate.findViewById(ViewIds.cardPotwCommunity)).setOnClickListener(this);
			((PotwViewModel) this.viewModel.getValue()).getData().a(getViewLifecycleOwner(), new PotwObserver(inflate, this));
			return inflate;
		}
		i_2.a("inflater");
		throw null;
	}

	/**
	 * Lookups search the root H_2 only on a cache miss. When the root is null, the method returns
	 * null without caching. A null from findViewById is stored, but since a stored null reads the
	 * same as a miss, that id is searched again on the next call.
	 */
	public View findCachedView(int viewId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View) this.viewCache.get(Integer.valueOf(viewId));
		if (view == null) {
			View root = this.H_2;
			if (root == null) {
				return null;
			}
			View findViewById = root.findViewById(viewId);
			this.viewCache.put(Integer.valueOf(viewId), findViewById);
			return findViewById;
		}
		return view;
	}

	@Override
	public void onClick(View view) {
		if (view == null) {
			i_2.a("v");
			throw null;
		}
		// Dispatch depends on the tag type each card was given. Course cards carry a slug String
		// set in bindCourse. Level cards carry a PotwData set in showWeek. The community card
		// needs no tag.
		int id = view.getId();
        if (id != R.id.cardCourse) {
			if (id != R.id.cardPotwCommunity) {
				switch (id) {
					case R.id.bPotwAdvanced:
					case R.id.bPotwBasic:
					case R.id.bPotwIntermediate:
                        Object tag = view.getTag();
                        PotwData potwData = null;
                        if (tag instanceof PotwData) {
                            potwData = (PotwData) tag;
                        }
                        if (potwData != null) {
                            // The quiz starts only when both slugs are present. The analytics
                            // event below is still sent when either slug is missing.
                            if (!(potwData.problemSlug == null || potwData.levelSlug == null)) {
                                Context context2 = view.getContext();
                                i_2.a((Object) context2, "v.context");
                                String problemSlug = potwData.problemSlug;
                                String startDate = potwData.startDate;
                                PotwQuizActivity.start(context2, problemSlug, startDate, potwData.levelSlug);
                            }
                            e.d_2[] analyticsProps = new e.d_2[4];
                            AnalyticsSource from = AnalyticsSource.TODAY;
                            analyticsProps[0] = new e.d_2<>("from", from.key);

                            analyticsProps[1] = new e.d_2<>("potw_week", potwData.startDate);
                            analyticsProps[2] = new e.d_2<>("potw_level", potwData.levelSlug);
                            analyticsProps[3] = new e.d_2<>("potw_completed", potwData.isCompleted);

                            Map<String, Object> props = b_2.a(analyticsProps);
                            // The event is dropped when m() returns null.
                            Context context = m();
                            if (context != null) {
				                b_2.a(context, "clicked_potw_quiz", props, PotwFragment.class);
                            }
                        }
                        break;
				}
			} else {
				CommunityActivity.Companion companion2 = CommunityActivity.Companion;
                Context context2 = view.getContext();
                i_2.a((Object) context2, "v.context");
				a(companion2.createIntent(context2));
			}
		} else {
            Object tag2 = view.getTag();
            String quizSlug = null;
            if (tag2 instanceof String) {
                quizSlug = (String) tag2;
            }
            if (quizSlug != null) {
				QuizActivity.Companion companion3 = QuizActivity.Companion;
                Context context3 = view.getContext();
                i_2.a((Object) context3, "v.context");
                // Everything except the context and slug is passed as a default-style placeholder.
                QuizActivity.Companion.start$default(companion3, context3, null, null, null, null, quizSlug, 0, false, 222);
            }
        }
	}

	public final void showContinuePracticing(List<ApiPotws.ApiRecentCourse> list) {
		CardView cardView = (CardView) findCachedView(ViewIds.cardPotwContinuePracticing);
		i_2.a((Object) cardView, "cardPotwContinuePracticing");
        int result = 0;
        // 0 is VISIBLE and 8 is GONE. The whole card is hidden for a null or empty list, and
        // nothing is bound.
        cardView.setVisibility(!(list == null || list.isEmpty()) ? result : 8);
        if (!(list == null || list.isEmpty())) {
            View v = findCachedView(ViewIds.contentPotwContinuePracticing0);
            i_2.a((Object) v, "contentPotwContinuePracticing0");
            bindCourse(v, list.get(0));
            // Only the first two courses are shown. For example, a list of size 1 sets result to
            // 0, which hides the second slot and the divider. A list of size 3 binds entries 0 and
            // 1 and ignores the third.
            result = list.size() > 1 ? 1 : 0;
            View v2 = findCachedView(ViewIds.contentPotwContinuePracticing1);
            i_2.a((Object) v2, "contentPotwContinuePracticing1");
            v2.setVisibility(result != 0 ? 0 : 8);
            View v3 = findCachedView(ViewIds.divPotwContinuePracticing);
            i_2.a((Object) v3, "divPotwContinuePracticing");
            v3.setVisibility(result != 0 ? 0 : 8);
            if (result != 0) {
                View v4 = findCachedView(ViewIds.contentPotwContinuePracticing1);
                i_2.a((Object) v4, "contentPotwContinuePracticing1");
                bindCourse(v4, list.get(1));
            }
        }
    }

	public final void showWeek(ApiPotws.ApiWeek apiWeek) {
		// Nothing happens when the week is null or the fragment has no context or resources.
		if (apiWeek != null) {
			PotwFragment potwFragment = this;
			Context context = potwFragment.m();
			if (context != null) {
				Resources resources = context.getResources();
				if (resources != null) {
					ArrayList arrayList = new ArrayList();
					int size = apiWeek.getProblemsets().size();
					// always go through all three level cards so that missing levels get hidden
					if (size < 3) {
						size = 3;
					}
                    for (int index = 0; index < size; index++) {
						View cardView2 = null;
						ImageView updated = null;

						ApiPotws.ApiWeek.ApiProblemset problemset = e.a.i_2.a(apiWeek.getProblemsets(), index);
						switch (index) {
							case 0:
								cardView2 = findCachedView(ViewIds.bPotwBasic);
								break;
							case 1:
								cardView2 = findCachedView(ViewIds.bPotwIntermediate);
								break;
							case 2:
								cardView2 = findCachedView(ViewIds.bPotwAdvanced);
								break;
						}
						String str = e.a.i_2.a(apiWeek.getAvatarUrls(), index); // avatar url
						Object avatarModel = str;
						if (index == 0) {
							updated = (ImageView) findCachedView(ViewIds.imgPotwAvatar1);
						} else if (index == 1) {
							updated = (ImageView) findCachedView(ViewIds.imgPotwAvatar2);
						} else if (index == 2) {
							updated = (ImageView) findCachedView(ViewIds.imgPotwAvatar3);
						}

                        CharSequence problemSlug;
                        if (!(problemset == null || (problemSlug = problemset.getProblemSlug()) == null || problemSlug.length() <= 0)) {
                            arrayList.add(problemSlug);
                        }


						if (cardView2 != null) {
							int statusShown;
							// A card with no problemset is hidden and receives no text, tag or
							// listener.
							cardView2.setVisibility(problemset != null ? 0 : 8);
							String levelName;

							if (!(problemset == null || (levelName = problemset.getLevelName()) == null)) {
								SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                String string = cardView2.getResources().getString(R.string.potw_problemset, levelName, problemset.getSubtitle());
                                int length = levelName.length();
                                TextView levelTextView = (TextView) cardView2.findViewById(ViewIds.tvPotwLevel);
                                i_2.a((Object) levelTextView, "tvPotwLevel");
                                SpannableStringBuilder builder = spannableStringBuilder;
                                builder.append(string);
                                // The spans assume the formatted text starts with the level name
                                // followed by one separator character. For the level name "Basic"
                                // (length 5), bold covers characters 0–5, and the translucent
                                // colour runs from 6 to the end.
                                builder.setSpan(new StyleSpan(1), 0, length, 0);

                                Context context3 = cardView2.getContext();
                                i_2.a((Object) context3, "context");
                                builder.setSpan(new ForegroundColorSpan(b_2.a(context3, R.color.translucent_font)), length + 1, string.length(), 0);
                                levelTextView.setText(new SpannedString(builder));

                                ImageView imgPotwStatus = (ImageView) cardView2.findViewById(ViewIds.imgPotwStatus);
								i_2.a((Object) imgPotwStatus, "imgPotwStatus");
								// The status icon appears once a level is started or completed.
								// When a level is both, the completed check mark wins.
								if (!problemset.isCompleted() && !problemset.isStarted()) {
									statusShown = 0;
								} else {
									statusShown = 1;
								}

                                imgPotwStatus.setVisibility(statusShown != 0 ? 0 : 8);
								if (problemset.isCompleted()) {
									((ImageView) cardView2.findViewById(ViewIds.imgPotwStatus)).setImageResource(R.drawable.ic_check_circle_24dp);
								} else if (problemset.isStarted()) {
									((ImageView) cardView2.findViewById(ViewIds.imgPotwStatus)).setImageResource(R.drawable.potw_started);
								}
							}

							// Both checks are required: the PotwData constructor throws on a null
							// startDate, so without a start date the card gets no tag and no click
							// listener.
							if (!(problemset == null || apiWeek.getStartDate() == null)) {
								String str3 = problemset.getProblemSlug();
								String str4 = problemset.getLevelSlug();
								String startDate = apiWeek.getStartDate();
								cardView2.setTag(new PotwData(str3, str4, startDate, problemset.isCompleted()));
								cardView2.setOnClickListener(this);
							}
						}

						// Each branch either sets request and options or leaves the block early.
						// Every path through the block ends with the avatar visible.
						if (updated != null && avatarModel != null) {
							avatar: {
								m request;
								c.d.a.h.a_2 options;
								// This branch always loads the bundled profile_avatar drawable.
								// The load is skipped when imageResIdTag already records that
								// drawable.
								if (n.a(str, "default-avatar-globe.png", false, 2)) {
									if (i_2.a(updated.getTag(R.id.imageResIdTag), Integer.valueOf(R.drawable.profile_avatar))) {
										break avatar;
									}
									request = c.c.b.a.a_2.a(R.drawable.profile_avatar,
											c.c.b.a.a_2.a(R.drawable.profile_avatar, updated, R.id.imageResIdTag, "context"),
											"context.glide.load(resId)");
									options = new c.d.a.h.h_2();
								} else {
									int dimenPixelSize = b_2.a(updated, R.dimen.potw_avatar_img_size);
									// An empty URL clears the image rather than loading anything.
									if (str.length() == 0) {
										updated.setImageDrawable(null);
										break avatar;
									}
									// The same URL with a drawable already present means the image
									// is current, so no reload is done.
									if (i_2.a(updated.getTag(R.id.imageUrlTag), avatarModel) && updated.getDrawable() != null) {
										break avatar;
									}
									updated.setTag(R.id.imageUrlTag, avatarModel);
									ImageAssets imageAssets = ImageAssets.INSTANCE;
									// Sources are tried in order: a bundled resource id, then an
									// offline asset file, then the remote URL.
									int resId = c.c.b.a.a_2.a(updated, "context", str);
									if (resId != 0) {
										if (i_2.a(updated.getTag(R.id.imageResIdTag), Integer.valueOf(resId))) {
											break avatar;
										}
										request = c.c.b.a.a_2.a(resId,
												c.c.b.a.a_2.a(resId, updated, R.id.imageResIdTag, "context"),
												"context.glide.load(resId)");
										options = new c.d.a.h.h_2();
									} else {
										File file = c.c.b.a.a_2.a(updated, "context", OfflineAssets.INSTANCE, str);
										if (file != null) {
											request = c.c.b.a.a_2.a(updated, "context", file, "context.glide.load(imgAsset)");
											options = new c.d.a.h.h_2();
										} else {
											o glide = c.c.b.a.a_2.a(updated, "context");
											// A nonzero avatar dimension is passed with the remote
											// URI under the "width" name. With a zero dimension
											// the plain string is loaded.
											if (dimenPixelSize != 0) {
												Uri parse = Uri.parse(str);
												avatarModel = c.c.b.a.a_2.a(parse, "Uri.parse(this)", dimenPixelSize, parse, "width");
											}
											request = glide.a(avatarModel);
											options = c.c.b.a.a_2.a(request,
													"context.glide.load(if (i\u2026(\"width\", \"$imageWidth\"))");
										}
									}
								}
								options.b();
								m applied = request.a_6(options);
								i_2.a((Object) applied, "apply(RequestOptions().apply(options))");
								b_2.a(applied).a(updated);
							}
							updated.setVisibility(0);
						} else if (updated != null) {
							a.a.b.a.c_2.b(updated, false);
						}
					}

                    TextView panel = (TextView) findCachedView(ViewIds.tvPotwSolvers);
                    i_2.a((Object) panel, "tvPotwSolvers");
                    int solvers = apiWeek.getNumSolvers();
                    // The count is grouped with US separators, so 12345 is shown as "12,345". The
                    // plural form of the people text is picked from the same count.
                    panel.setText(resources.getString(R.string.potw_solvers, NumberFormat.getNumberInstance(Locale.US).format(solvers)));
                    TextView peoplePanel = (TextView) findCachedView(ViewIds.tvPotwPeople);
                    i_2.a((Object) peoplePanel, "tvPotwPeople");
                    peoplePanel.setText(resources.getString(R.string.potw_people_working, resources.getQuantityString(R.plurals.potw_people, solvers)));
                    // Expiry is compared against the current time in whole seconds. The line is
                    // shown only while the difference is positive.
                    long seconds = apiWeek.getExpiry() - (System.currentTimeMillis() / ((long) 1000));
                    TextView panel2 = (TextView) findCachedView(ViewIds.tvPotwExpiry);
                    i_2.a((Object) panel2, "tvPotwExpiry");
                    boolean z = false;
                    panel2.setVisibility(seconds > 0 ? 0 : 8);
                    TextView panel3 = (TextView) findCachedView(ViewIds.tvPotwExpiry);
                    i_2.a((Object) panel3, "tvPotwExpiry");
                    if (panel3.getVisibility() == 0) {
                        z = true;
                    }
                    if (z) {
                        // Partial hours are truncated. For example, 200000 seconds gives 55 hours,
                        // which is 2 days and 7 hours.
                        int hours = (int) ((seconds / ((long) 60)) / ((long) 60));
                        int days = hours / 24;
                        int hoursLeft = hours % 24;
                        TextView daysView = (TextView) findCachedView(ViewIds.tvPotwExpiry);
                        i_2.a((Object) daysView, "tvPotwExpiry");
                        daysView.setText(resources.getString(R.string.potw_expiry, resources.getQuantityString(R.plurals.potw_expiry_days, days, days), resources.getQuantityString(R.plurals.potw_expiry_hours, hoursLeft, hoursLeft)));
                    }
                }
            }
        }
    }

	// accessors used by the data observer
	public static final Bundle requireArgs(PotwFragment fragment) {
		// Returns whatever Q() yields for the fragment, which holds the week stored by Factory.
		return fragment.Q();
	}

	public static final void callShowContinuePracticing(PotwFragment fragment, List list) {
		fragment.showContinuePracticing(list);
	}

	public static final void callShowWeek(PotwFragment fragment, ApiPotws.ApiWeek week) {
		fragment.showWeek(week);
	}

	@Override
	public void clearFindViewByIdCache() {
        // Same clearing as C, but without the super call.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The course must be non-null because its fields are read directly. The card's tag is set to
     * the course slug, and that tag is what onClick's course branch reads.
     */
    public final void bindCourse(View view, final ApiPotws.ApiRecentCourse apiRecentCourse) {
        ImageView imgCourseHero = (ImageView) view.findViewById(ViewIds.imgCourseHero);
        i_2.a((Object) imgCourseHero, "imgCourseHero");
        final String url = apiRecentCourse.getImageUrl();
        Object imageModel = url;
        // Before layout the measured width is 0, so a remote image is then requested without the
        // width value.
        final int imageWidth = imgCourseHero.getMeasuredWidth();
        boolean empty = url == null || url.length() == 0;
        if (empty) {
            imgCourseHero.setImageDrawable(null);
        } else if (!i_2.a(imgCourseHero.getTag(R.id.imageUrlTag), imageModel) || imgCourseHero.getDrawable() == null) {
            // The URL tag is recorded before loading, so a rebind with the same URL and an
            // existing drawable skips reloading.
            imgCourseHero.setTag(R.id.imageUrlTag, imageModel);
            ImageAssets imageAssets = ImageAssets.INSTANCE;
            int resId = c.c.b.a.a_2.a(imgCourseHero, "context", url);
            m request;
            c.d.a.h.h_2 options;
            m applied;
            if (resId != 0) {
                // A resource image already recorded under imageResIdTag is not loaded again.
                if (!i_2.a(imgCourseHero.getTag(R.id.imageResIdTag), Integer.valueOf(resId))) {
                    request = c.c.b.a.a_2.a(resId,
                            c.c.b.a.a_2.a(resId, imgCourseHero, R.id.imageResIdTag, "context"),
                            "context.glide.load(resId)");
                    options = new c.d.a.h.h_2();
                    applied = request.a_6(options);
                    i_2.a((Object) applied, "apply(RequestOptions().apply(options))");
                    b_2.a(applied).a(imgCourseHero);
                }
            } else {
                File file = c.c.b.a.a_2.a(imgCourseHero, "context", OfflineAssets.INSTANCE, url);
                if (file != null) {
                    request = c.c.b.a.a_2.a(imgCourseHero, "context", file, "context.glide.load(imgAsset)");
                    options = new c.d.a.h.h_2();
                } else {
                    o glide = c.c.b.a.a_2.a(imgCourseHero, "context");
                    if (imageWidth != 0) {
                        Uri parse = Uri.parse(url);
                        imageModel = c.c.b.a.a_2.a(parse, "Uri.parse(this)", imageWidth, parse, "width");
                    }
                    request = glide.a(imageModel);
                    options = c.c.b.a.a_2.a(request, "context.glide.load(if (i\u2026(\"width\", \"$imageWidth\"))");
                }
                applied = request.a_6(options);
                i_2.a((Object) applied, "apply(RequestOptions().apply(options))");
                b_2.a(applied).a(imgCourseHero);
            }
        }
        ((CardView) view.findViewById(ViewIds.cardCourse)).setCardBackgroundColor(b_2.b(apiRecentCourse.getColor(), 0, 1));
        TextView tvCourseName = (TextView) view.findViewById(ViewIds.tvCourseName);
        i_2.a((Object) tvCourseName, "tvCourseName");
        tvCourseName.setText(apiRecentCourse.getName());
        int problemsLeft = apiRecentCourse.getProblemsLeft();
        TextView problemsLeftView = (TextView) view.findViewById(ViewIds.tvPotwProblemsLeft);
        i_2.a((Object) problemsLeftView, "tvPotwProblemsLeft");
        // The plural form is chosen by problemsLeft, and the same number is passed as the format
        // argument.
        problemsLeftView.setText(view.getResources().getString(R.string.potw_problems_left, view.getResources().getQuantityString(R.plurals.potw_problems_left, problemsLeft, Integer.valueOf(problemsLeft))));
        CardView cardCourse2 = (CardView) view.findViewById(ViewIds.cardCourse);
        i_2.a((Object) cardCourse2, "cardCourse");
        cardCourse2.setTag(apiRecentCourse.getSlug());
        ((CardView) view.findViewById(ViewIds.cardCourse)).setOnClickListener(this);
    }
}
