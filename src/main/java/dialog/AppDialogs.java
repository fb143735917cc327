/*
 * Builds and shows the app's modal AlertDialogs from static helpers, each taking the calling
 * Activity and, in several cases, a Callback that fires only from button clicks. Most text,
 * preference keys, intent actions and URIs come from StringFogHelper.decrypt at the point of use.
 * Persistent state lives in PrefsManager: five-day and one-day timestamp windows gate the
 * agreement and daily dialogs, and boolean preferences record agreement or opt-outs. Every builder
 * is non-cancelable, and each method wraps setup in a try that catches Throwable, so setup
 * failures are printed instead of reaching the caller. showLinkDialog and showDailyDialog go
 * through showMessageDialog, where one shared listener tells buttons apart by their constant.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.config.StringFogHelper;
import app.prefs.PrefsManager;

import multispace.multiapp.clone.R;
import multispace.multiapp.clone.camera.CameraSupport;
import multispace.multiapp.clone.util.HiddenAppManager;
import multispace.multiapp.clone.util.Logger;
import multispace.multiapp.clone.util.Logger2;
import multispace.multiapp.clone.util.PackageUtils;

/**
 * Only static helpers with no instance state, so each call builds its dialog from scratch.
 */
public class AppDialogs {

    /**
     * None of these hooks is called when a dialog opens, only from button handlers. Each dialog
     * uses a subset: onLater is reached only through the restore confirmation in
     * showVersionDialog.
     */
    public interface Callback {
        void onDisagree();

        void onLater();

        void onAgree();
    }

    /**
     * 显示同意协议弹窗
     */
    public static boolean showAgreementDialog(Activity activity, Callback callback) {
        // Returns true when the dialog was shown. Returns false when the stored flag read below is
        // already true or something threw, so the result cannot tell those cases apart. An
        // exception after show() also returns false while the dialog stays visible.
        try {
            // A missing timestamp reads as -1, so on the first run the difference is about the
            // whole epoch time and the reset below fires.
            long savedTime = PrefsManager.getInstance().getLong(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), -1);
            long currentTime = System.currentTimeMillis();
            // 超过 5 天后重置标记并记录当前时间
            if (Math.abs(currentTime - savedTime) >= 5 * 24 * 60 * 60 * 1000) {
                PrefsManager.getInstance().putBoolean(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), false);
                PrefsManager.getInstance().putLong(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), System.currentTimeMillis());
            }
            // Read after the reset step, so a reset that cleared this same preference makes the
            // dialog appear again in the same call.
            boolean isAgree = PrefsManager.getInstance().getBoolean(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), false);
            if (isAgree) {
                return false;
            }
            // Captured here because the agree handler runs later and stores true under this key.
            String agreedKey = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String firstHighlight = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String secondLineText = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String secondLineTail = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String secondHighlight = StringFogHelper.decrypt(new byte[] {}, new byte[] {});

            String head = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String lastHighlight = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String thirdLineTail = StringFogHelper.decrypt(new byte[] {}, new byte[] {});

            // Lines are joined with \n: head plus the first highlight, then two text pieces, then
            // the second highlight plus a tail, then the last highlight alone.
            StringBuffer text = new StringBuffer(head).append(firstHighlight).append("\n").append(secondLineText).append(secondLineTail).append("\n").append(secondHighlight).append(thirdLineTail).append("\n").append(lastHighlight);

            SpannableStringBuilder style = new SpannableStringBuilder(text.toString());
            // Each span is placed at the first occurrence of its highlight in the joined text, so
            // an earlier copy of the same words gets coloured instead. If a highlight is absent,
            // indexOf gives -1, setSpan throws, and the catch returns false before any dialog is
            // shown.
            style.setSpan(new ForegroundColorSpan(Color.RED), text.indexOf(firstHighlight), text.indexOf(firstHighlight) + firstHighlight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.RED), text.indexOf(secondHighlight), text.indexOf(secondHighlight) + secondHighlight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.RED), text.indexOf(lastHighlight), text.indexOf(lastHighlight) + lastHighlight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Cancel is disabled on both the builder and the shown dialog, so Back and outside
            // touches never close it. Only the agree button dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
            View view = LayoutInflater.from(activity).inflate(R.layout.agree, null);
            builder.setView(view);
            Dialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Views are found in the inflated layout, which show() has already attached.
            TextView body = view.findViewById(R.id.dialog_content);
            body.setText(style);
            // Disagree neither dismisses the dialog nor stores anything, so the dialog stays up
            // unless the callback acts.
            Button disagreeButton = view.findViewById(R.id.dialog_btn_not_agree);
            disagreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onDisagree();
                }
            });
            Button agreeButton = view.findViewById(R.id.dialog_btn_agree);
            agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing before dismiss and onAgree means the callback already sees the
                    // agreement saved.
                    PrefsManager.getInstance().putBoolean(agreedKey, true);
                    dialog.dismiss();
                    callback.onAgree();
                }
            });
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.log(StringFogHelper.decrypt(new byte[] {}, new byte[] {}) + e);
            return false;
        }
    }

    /**
     * 联系方式弹窗
     */
    public static void showContactDialog(Activity activity) {
        // Shows one contact value with three actions: open it through an intent chooser, cancel,
        // or copy it.
        try {
            // Shared by the three click handlers, which run after this method has returned.
            final String contact = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
            builder.setTitle(StringFogHelper.decrypt(new byte[] {}, new byte[] {})).setMessage(StringFogHelper.decrypt(new byte[] {}, new byte[] {}) + contact);
            builder.setPositiveButton(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        try {
                            String uriPrefix = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                            String chooserTitle = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                            // The URI is a helper prefix followed by the contact. The same contact
                            // is also passed as a one-element String array extra, and two further
                            // extras are set to empty strings.
                            Uri uri = Uri.parse(uriPrefix + contact);
                            String[] recipients = {contact,};
                            Intent intent = new Intent(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), uri);
                            intent.putExtra(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), recipients);
                            intent.putExtra(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), "");
                            intent.putExtra(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), "");
                            // Any Exception while building or starting the chooser is only
                            // printed. The outer handler's message appears only for a failing
                            // dismiss or a Throwable that is not an Exception.
                            activity.startActivity(Intent.createChooser(intent, chooserTitle));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Logger2.show(StringFogHelper.decrypt(new byte[] {}, new byte[] {}));
                    }
                }
            });
            builder.setNegativeButton(R.string.vc_cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNeutralButton(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The clipboard label comes from the helper, and the confirmation message
                    // repeats the copied contact. The dialog then closes through the standard
                    // AlertDialog behaviour after a button click.
                    activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), contact));
                    Logger2.show(StringFogHelper.decrypt(new byte[] {}, new byte[] {}) + contact);
                }
            });
            AlertDialog alert = builder.show();
            // Buttons can be fetched only after show() has run, so styling must follow it. The
            // neutral copy button is left unstyled.
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextAppearance(R.style.Theme_Main);
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextAppearance(R.style.Theme_Main);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示消息弹窗，按钮文字为空时不添加该按钮
     *
     * @return 是否成功打开窗口
     */
    public static boolean showMessageDialog(Activity activity, String title, SpannableStringBuilder message, String yesStr, String noStr, String closeStr, DialogInterface.OnClickListener listener) {
        // An empty or null label adds no button. All added buttons share one listener, which tells
        // them apart by its which argument (BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL).
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
            builder.setTitle(title).setMessage(message);
            if (!TextUtils.isEmpty(yesStr)) {
                builder.setPositiveButton(yesStr, listener);
            }
            if (!TextUtils.isEmpty(noStr)) {
                builder.setNegativeButton(noStr, listener);
            }
            if (!TextUtils.isEmpty(closeStr)) {
                builder.setNeutralButton(closeStr, listener);
            }
            AlertDialog alert = builder.show();
            // The same emptiness checks guard the styling, so only buttons that were added are
            // touched.
            if (!TextUtils.isEmpty(yesStr)) {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextAppearance(R.style.Theme_Main);
            }
            if (!TextUtils.isEmpty(noStr)) {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextAppearance(R.style.Theme_Main);
            }
            if (!TextUtils.isEmpty(closeStr)) {
                alert.getButton(AlertDialog.BUTTON_NEUTRAL).setTextAppearance(R.style.Theme_Main);
            }
            // Repeated on the shown dialog so outside touches cannot close it. Only button clicks
            // close it, after the listener has run.
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            // true only means show() returned. The callers in this class ignore the result.
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.log(StringFogHelper.decrypt(new byte[] {}, new byte[] {}) + e);
            return false;
        }
    }

    /**
     * GitHub 提示弹窗，isSecond 为真时可选择不再显示
     */
    public static void showGithubDialog(Activity activity, boolean isSecond) {
        // The preference defaults to true, so the dialog keeps appearing until never-show is
        // pressed. When isSecond is false, the preference has no effect and the dialog always
        // shows, without the never-show button.
        try {
            String showPrefKey = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            boolean isshow = PrefsManager.getInstance().getBoolean(showPrefKey, true);
            if (!isshow && isSecond) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
            builder.setTitle(R.string.vc_tips).setMessage(R.string.vc_dialog_github_start);
            builder.setPositiveButton(R.string.vc_goto_str, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        // The action and URI both come from the helper. If starting the activity
                        // throws, the user sees a short message instead.
                        Intent it = new Intent(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), Uri.parse(StringFogHelper.decrypt(new byte[] {}, new byte[] {})));
                        activity.startActivity(it);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Logger2.show(StringFogHelper.decrypt(new byte[] {}, new byte[] {}));
                    }
                }
            });
            builder.setNegativeButton(R.string.vc_cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // The opt-out is offered only in the isSecond variant, matching the early return
            // above, which also applies only when isSecond is true.
            if (isSecond) {
                builder.setNeutralButton(R.string.vc_never_show, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Written after dismiss and outside its try, so the opt-out is stored even
                        // if dismissing throws.
                        PrefsManager.getInstance().putBoolean(showPrefKey, false);
                    }
                });
            }
            AlertDialog alert = builder.show();
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextAppearance(R.style.Theme_Main);
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextAppearance(R.style.Theme_Main);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The handlers capture userid, and it goes unchanged to buildCloneTag, hideInstalledApps and
     * restoreHiddenApps. It is shown to the user as userid + 1, so userid 0 appears as 1.
     */
    public static void showVersionDialog(final Activity activity, Callback callback, final int userid) {
        try {
            StringBuffer msg = new StringBuffer();
            String firstLineText = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String firstLine = HiddenAppManager.buildCloneTag(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), firstLineText, userid);
            String secondLineText = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String secondLine = HiddenAppManager.buildCloneTag(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), secondLineText, userid);
            String thirdLineText = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String thirdLine = HiddenAppManager.buildCloneTag(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), thirdLineText, userid);
            // Three tagged lines are separated by blank lines, followed by a line that places
            // userid + 1 between two helper strings.
            msg.append(firstLine + "\n\n").append(secondLine + "\n\n").append(thirdLine + "\n\n").append(StringFogHelper.decrypt(new byte[] {}, new byte[] {}) + (userid + 1) + StringFogHelper.decrypt(new byte[] {}, new byte[] {}));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
            builder.setTitle(StringFogHelper.decrypt(new byte[] {}, new byte[] {})).setMessage(msg.toString());
            builder.setPositiveButton(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Hiding runs before onAgree, so the callback sees the apps already hidden for
                    // this userid.
                    HiddenAppManager.hideInstalledApps(userid);
                    callback.onAgree();
                }
            });
            builder.setNegativeButton(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // Neutral opens a second confirmation instead of acting directly, and the first dialog
            // closes on the click. This handler runs after the method has returned, outside the
            // outer try, so its exceptions are not caught there.
            builder.setNeutralButton(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This local builder shadows the outer one and belongs only to the
                    // confirmation dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
                    builder.setTitle(StringFogHelper.decrypt(new byte[] {}, new byte[] {})).setMessage(StringFogHelper.decrypt(new byte[] {}, new byte[] {}) + (userid + 1) + StringFogHelper.decrypt(new byte[] {}, new byte[] {}));
                    builder.setPositiveButton(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // Restore and then onLater, mirroring the hide-then-onAgree order of
                            // the first dialog. Cancelling the confirmation does neither.
                            HiddenAppManager.restoreHiddenApps(userid);
                            callback.onLater();
                        }
                    });
                    builder.setNegativeButton(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    AlertDialog alert = builder.show();
                    alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextAppearance(R.style.Theme_Main);
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextAppearance(R.style.Theme_Main);
                }
            });
            AlertDialog alert = builder.show();
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextAppearance(R.style.Theme_Main);
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextAppearance(R.style.Theme_Main);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void showNoticeDialog(Activity activity, Callback callback) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
            String message = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String highlight = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            // start stays -1 when the highlight is absent, and the message is then shown unstyled
            // rather than failing.
            int start = message.indexOf(highlight);
            SpannableStringBuilder style = new SpannableStringBuilder(message);
            if (start >= 0) {
                style.setSpan(new ForegroundColorSpan(Color.RED), start, start + highlight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            builder.setTitle(StringFogHelper.decrypt(new byte[] {}, new byte[] {})).setMessage(style);
            // Only a negative button is added, so this dialog can report onDisagree and nothing
            // else.
            builder.setNegativeButton(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onDisagree();
                }
            });
            AlertDialog alert = builder.show();
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextAppearance(R.style.Theme_Main);
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextAppearance(R.style.Theme_Main);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Built through showMessageDialog, so a button exists only for each non-empty label passed
     * below.
     */
    public static void showLinkDialog(final Activity activity) {
        try {
            String message = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String highlight = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            int start = message.indexOf(highlight);
            SpannableStringBuilder style = new SpannableStringBuilder(message);
            if (start >= 0) {
                style.setSpan(new ForegroundColorSpan(Color.RED), start, start + highlight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String action = "";
                    // Neutral and negative each start a helper-defined intent and show a message
                    // if that fails. Positive has no case, so it only closes the dialog.
                    switch (which) {
                        case AlertDialog.BUTTON_NEUTRAL:
                            try {
                                action = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                                Intent intent = new Intent(action, Uri.parse(StringFogHelper.decrypt(new byte[] {}, new byte[] {})));
                                activity.startActivity(intent);
                            } catch (Throwable e) {
                                String msg = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                                Logger2.show(msg);
                            }
                            return;
                        case AlertDialog.BUTTON_NEGATIVE:
                            try {
                                action = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                                String uriText = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                                Intent intent = new Intent(action, Uri.parse(uriText));
                                activity.startActivity(intent);
                            } catch (Throwable e) {
                                String msg = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                                Logger2.show(msg);
                            }
                            return;
                    }
                }
            };
            // Labels are passed by position as positive, negative and neutral, and the returned
            // flag is ignored.
            showMessageDialog(activity, StringFogHelper.decrypt(new byte[] {}, new byte[] {}), style, StringFogHelper.decrypt(new byte[] {}, new byte[] {}), StringFogHelper.decrypt(new byte[] {}, new byte[] {}), StringFogHelper.decrypt(new byte[] {}, new byte[] {}), listener);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.log(StringFogHelper.decrypt(new byte[] {}, new byte[] {}) + e);
        }
    }

    /**
     * The flag is read once when the dialog opens, and the positive handler writes its inverse. A
     * change made elsewhere while the dialog is up is therefore overwritten.
     */
    public static void showToggleDialog(Activity activity) {
        try {
            boolean enabled = CameraSupport.readFlag();
            String message = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            // The message reflects the current state: a second helper string replaces the first
            // when the flag is already on.
            if (enabled) {
                message = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
            builder.setTitle(StringFogHelper.decrypt(new byte[] {}, new byte[] {})).setMessage(message);
            builder.setPositiveButton(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is written before killStaleProcesses runs. The confirmation text is
                    // picked by the old value, so the first helper string is shown when enabled
                    // was true.
                    CameraSupport.writeFlag(!enabled);
                    PackageUtils.killStaleProcesses();
                    String msg = enabled ? StringFogHelper.decrypt(new byte[] {}, new byte[] {}) : StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                    Logger2.show(msg);
                }
            });
            builder.setNegativeButton(R.string.vc_cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            AlertDialog alert = builder.show();
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextAppearance(R.style.Theme_Main);
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextAppearance(R.style.Theme_Main);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 每天最多显示一次，可选择不再显示
     */
    public static void showDailyDialog(final AppCompatActivity activity) {
        // Two gates run in order: the one-day window, then a show-enabled preference defaulting to
        // true. Either can end the call with no dialog and no write.
        try {
            String timeKey = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            long now = System.currentTimeMillis();
            long savedTime = PrefsManager.getInstance().getLong(timeKey, -1);
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. A missing timestamp reads as -1, so the first
            // call passes, and Math.abs lets a clock moved back a day or more pass too.
            boolean timeout = Math.abs(now - savedTime) >= 24 * 60 * 60 * 1000;
            if (!timeout)
                return;
            boolean showEnabled = PrefsManager.getInstance().getBoolean(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), true);
            if (!showEnabled) {
                return;
            }
            String message = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String firstHighlight = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            String secondHighlight = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
            // Each highlight is coloured independently and only when found, so a missing one
            // leaves that part plain.
            int firstStart = message.indexOf(firstHighlight);
            int secondStart = message.indexOf(secondHighlight);
            SpannableStringBuilder style = new SpannableStringBuilder(message);
            if (firstStart >= 0) {
                style.setSpan(new ForegroundColorSpan(Color.RED), firstStart, firstStart + firstHighlight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (secondStart >= 0) {
                style.setSpan(new ForegroundColorSpan(Color.RED), secondStart, secondStart + secondHighlight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String action = "";
                    switch (which) {
                        case AlertDialog.BUTTON_NEUTRAL:
                            // Never-show switches off a helper-keyed preference. Negative has no
                            // case, so it only closes the dialog.
                            PrefsManager.getInstance().putBoolean(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), false);
                            break;
                        case AlertDialog.BUTTON_POSITIVE:
                            try {
                                action = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                                String uriPrefix = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                                String packageName = activity.getPackageName();
                                // The URI is a helper prefix plus this app's package name, and
                                // setPackage limits resolution to one helper-named package. If
                                // that start throws, the fallback tries a second action and URI
                                // built the same way without a package limit. A message is shown
                                // only when both fail.
                                Intent intent = new Intent(action, Uri.parse(uriPrefix + packageName));
                                intent.setPackage(StringFogHelper.decrypt(new byte[] {}, new byte[] {}));
                                activity.startActivity(intent);
                            } catch (Throwable e) {
                                try {
                                    String fallbackUri = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                                    String fallbackAction = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                                    String uriText = new StringBuilder().append(fallbackUri).append(activity.getPackageName()).toString();
                                    activity.startActivity(new Intent(fallbackAction, Uri.parse(uriText)));
                                } catch (Throwable e2) {
                                    String msg = StringFogHelper.decrypt(new byte[] {}, new byte[] {});
                                    Logger2.show(msg);
                                }
                            }
                            break;
                    }
                }
            };
            // The neutral label comes from R.string.vc_never_show, which matches the listener case
            // that disables the preference.
            showMessageDialog(activity, StringFogHelper.decrypt(new byte[] {}, new byte[] {}), style, StringFogHelper.decrypt(new byte[] {}, new byte[] {}), StringFogHelper.decrypt(new byte[] {}, new byte[] {}), activity.getString(R.string.vc_never_show), listener);
            // Stamped after the attempt whatever showMessageDialog returned, so even a failed show
            // waits another day. An opted-out user never reaches this write.
            PrefsManager.getInstance().putLong(timeKey, System.currentTimeMillis());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.log(StringFogHelper.decrypt(new byte[] {}, new byte[] {}) + e);
        }
    }

    /**
     * Positive reports onAgree and negative onDisagree. Neither handler dismisses explicitly; the
     * dialog closes through the standard AlertDialog behaviour after a button click.
     */
    public static void showConfirmDialog(Activity activity, Callback callback) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
            builder.setTitle(StringFogHelper.decrypt(new byte[] {}, new byte[] {})).setMessage(StringFogHelper.decrypt(new byte[] {}, new byte[] {}));
            builder.setPositiveButton(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onAgree();
                }
            });
            builder.setNegativeButton(StringFogHelper.decrypt(new byte[] {}, new byte[] {}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onDisagree();
                }
            });
            AlertDialog alert = builder.show();
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextAppearance(R.style.Theme_Main);
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextAppearance(R.style.Theme_Main);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
