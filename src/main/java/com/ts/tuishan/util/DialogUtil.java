/*
 * Static helpers that build and show the app's dialogs over a live activity. Each public method
 * follows the same steps. canShow rejects a finishing or destroyed activity, then a
 * myDialog-styled Dialog is inflated and filled. Action buttons dismiss before calling the
 * caller's callback, and centerWindow or bottomWindow sizes the window before show. The tips
 * dialogs share createTipsDialog, which returns a prepared but unshown dialog so showTipsDialog1
 * can adjust it first. Empty titles and contents hide their views through setTextOrHide, and
 * base64ToBitmap supplies the captcha image.
 */
package com.ts.tuishan.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ts.tuishan.R;
import com.ts.tuishan.adapter.SumbitAdapter;
import com.ts.tuishan.databinding.DialogTeamDetailedLayoutBinding;
import com.ts.tuishan.databinding.DialogVersionsLayoutLayoutBinding;
import com.ts.tuishan.model.CardListModel;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.model.ServiceModel;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.ui.login.onButtonClick;

import java.util.List;

/**
 * 公共弹窗。All dialogs use the myDialog style. Buttons report the clicked view to the caller's
 * listener, whose code switches on the view id: tv_confirm (tips / version dialogs),
 * tv_preservation (contact), ll_one / ll_two / ll_three (share), ll_unbound (card picker),
 * tv_code_fz / tv_phone_fz (team member details). Cancel buttons only dismiss.
 */
public class DialogUtil {

    /**
     * 图形验证码弹窗：显示 base64 图片与输入框，确定后把输入的验证码交给 onButtonClick.OnNegative。
     */
    public static void captchasDialog(Activity activity, String title, PictureCodeModel pictureCodeModel,
                                      final onButtonClick onButtonClick) {
        if (!canShow(activity)) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.myDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_util_captcha, null);
        dialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivCode = view.findViewById(R.id.iv_code);
        final EditText etCode = view.findViewById(R.id.et_code);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        setTextOrHide(tvTitle, title);
        // A null model or an undecodable image leaves iv_code with its layout image; the dialog
        // still opens so the user can cancel or type.
        Bitmap bitmap = pictureCodeModel == null ? null : base64ToBitmap(pictureCodeModel.getImage());
        if (bitmap != null) {
            ivCode.setImageBitmap(bitmap);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, and an empty code shows a toast and keeps the dialog open,
                // so OnNegative only ever receives non-empty text.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(v.getContext(), R.string.dialog_util_captcha_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismissal comes first, so the callback runs with this dialog already closed.
                dialog.dismiss();
                onButtonClick.OnNegative(code);
            }
        });
        // Tapping outside does nothing. The back key can still cancel, and then no callback is
        // made.
        dialog.setCanceledOnTouchOutside(false);
        centerWindow(dialog, activity);
        // The keyboard is asked to show and the window resizes for it; with focus on the input,
        // typing can start at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        etCode.requestFocus();
        dialog.show();
    }

    /**
     * 提示弹窗（取消 / 确定）。
     */
    public static void showTipsDialog(Context context, String title, String content, View.OnClickListener listener) {
        // Null button texts keep the layout's own labels, because createTipsDialog overrides only
        // non-empty ones.
        showTipsDialog(context, title, content, null, null, listener);
    }

    /**
     * 提示弹窗，自定义按钮文字；确定按钮 id 为 tv_confirm。
     */
    public static void showTipsDialog(Context context, String title, String content, String cancelText,
                                      String confirmText, View.OnClickListener listener) {
        Dialog dialog = createTipsDialog(context, title, content, cancelText, confirmText, listener);
        // A null dialog means canShow refused, so nothing is shown.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 版本更新提示（可选更新："下次再说" / "立即更新"），内容较长时可滚动，点击外部不关闭。
     */
    public static void showTipsDialog1(Context context, String title, String content, String cancelText,
                                       String confirmText, View.OnClickListener listener) {
        Dialog dialog = createTipsDialog(context, title, content, cancelText, confirmText, listener);
        if (dialog == null) {
            return;
        }
        // findViewById on the dialog works here because createTipsDialog has already set the
        // content view.
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setGravity(Gravity.START);
        // Content longer than 12 lines scrolls inside tv_content instead of growing the dialog.
        tvContent.setMaxLines(12);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 强制更新弹窗：只有一个按钮（tv_confirm），返回键与点击外部都不能关闭。
     */
    public static void showVersionsDialog(Context context, String title, String content, String confirmText,
                                          final View.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        DialogVersionsLayoutLayoutBinding binding = DialogVersionsLayoutLayoutBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        setTextOrHide(binding.tvTitle, title);
        // Null content shows as empty text; unlike the title, the content view is never hidden.
        binding.tvContent.setText(content == null ? "" : content);
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!TextUtils.isEmpty(confirmText)) {
            binding.tvConfirm.setText(confirmText);
        }
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        // With setCancelable(false) the back key cannot close it either, so tv_confirm is the only
        // way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        centerWindow(dialog, context);
        dialog.show();
    }

    /**
     * 团队成员详情弹窗（dialog_team_detailed_layout）。复制手机号 / 邀请码的点击（tv_phone_fz、
     * tv_code_fz）交给 listener，弹窗保持显示；iv_cancel 关闭。
     * hasAuthedDouyin: null or 0 hides the "authorized" tag, like the team list adapters.
     */
    public static void detailedDialog(Context context, TeamMainModel teamMainModel, Integer hasAuthedDouyin,
                                      final View.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        DialogTeamDetailedLayoutBinding binding = DialogTeamDetailedLayoutBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        // teamMainModel is read without a null check, so callers must pass a member.
        ImageUtil.loadCircleImage(context, teamMainModel.getAvatar(), R.drawable.icon_head_portrait,
                R.drawable.icon_head_portrait, binding.ivIcon);
        binding.tvName.setText(textOf(teamMainModel.getName()));
        // ll_vip also holds the tv_warrant tag, so only the vip label is hidden
        if (teamMainModel.getVip() != null && !TextUtils.isEmpty(teamMainModel.getVip().getName())) {
            binding.tvVip.setVisibility(View.VISIBLE);
            binding.tvVip.setText(teamMainModel.getVip().getName());
        } else {
            binding.tvVip.setVisibility(View.GONE);
        }
        binding.tvPhone.setText(textOf(teamMainModel.getPhone()));
        binding.tvCode.setText(textOf(teamMainModel.getInvite_code()));
        // Counts fall back to "0" when stat or its invited part is missing. A count that is
        // present but null shows as empty text through textOf.
        if (teamMainModel.getStat() != null && teamMainModel.getStat().getInvited() != null) {
            binding.tvTodayCount.setText(textOf(teamMainModel.getStat().getInvited().getToday_count()));
            binding.tvYesterdayCount.setText(textOf(teamMainModel.getStat().getInvited().getYesterday_count()));
        } else {
            binding.tvTodayCount.setText("0");
            binding.tvYesterdayCount.setText("0");
        }
        // Example: hasAuthedDouyin 1 shows tv_warrant, while null or 0 hide it.
        binding.tvWarrant.setVisibility(hasAuthedDouyin == null || hasAuthedDouyin == 0 ? View.GONE : View.VISIBLE);

        // The copy buttons get the listener directly and do not dismiss, so both values can be
        // copied from one dialog.
        binding.tvPhoneFz.setOnClickListener(listener);
        binding.tvCodeFz.setOnClickListener(listener);
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        centerWindow(dialog, context);
        dialog.show();
    }

    /**
     * 联系我们：显示客服二维码（ServiceModel.getValue() 为图片地址），"保存图片"（tv_preservation）交给 listener。
     */
    public static void contactDialog(Context context, ServiceModel serviceModel, final View.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_util_contact, null);
        dialog.setContentView(view);
        ImageView ivCode = view.findViewById(R.id.iv_code);
        // A null serviceModel still opens the dialog; ImageUtil gets an empty address instead of
        // the model's value.
        ImageUtil.loadImage(context, serviceModel == null ? "" : serviceModel.getValue(), R.drawable.icon_picture, ivCode);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_preservation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        centerWindow(dialog, context);
        dialog.show();
    }

    /**
     * 分享弹窗（底部）：ll_one 保存图片，ll_two 微信朋友圈，ll_three 微信好友。
     */
    public static void shareDialog(Context context, final View.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_util_share, null);
        dialog.setContentView(view);
        // One listener serves all three share options, so the caller tells them apart by view id
        // after the dialog has closed.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        };
        view.findViewById(R.id.ll_one).setOnClickListener(click);
        view.findViewById(R.id.ll_two).setOnClickListener(click);
        view.findViewById(R.id.ll_three).setOnClickListener(click);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bottomWindow(dialog);
        dialog.show();
    }

    /**
     * 选择到账银行卡（底部）：点击某张卡 -> onButtonPositionClick.OnNegative(position)；
     * "添加银行卡"（ll_unbound）交给 listener；取消 -> OnPositive()。
     */
    public static void ShowSumbit(Context context, final List<CardListModel.DataDTO> list,
                                  final onButtonPositionClick positionClick, final View.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_util_sumbit, null);
        dialog.setContentView(view);

        RecyclerView recyclerView = view.findViewById(R.id.rv_card);
        // SumbitAdapter inflates its items without a parent, so the rows take their size from
        // the layout manager's default params: make them full width.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        SumbitAdapter adapter = new SumbitAdapter(context, list);
        adapter.setOnItemClickListener(new SumbitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The selection is written into the caller's own list: 1 for the tapped card and 2
                // for all others. With three cards and position 1, the flags become 2, 1, 2.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsSelect(i == position ? 1 : 2);
                }
                dialog.dismiss();
                // Only the position is passed back; the caller reads the chosen card from the same
                // list it passed in.
                positionClick.OnNegative(position);
            }
        });
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.ll_unbound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Unlike the other dialogs' cancel buttons, this one reports back through
                // OnPositive, so the caller learns the picker closed without a choice.
                positionClick.OnPositive();
            }
        });
        bottomWindow(dialog);
        dialog.show();
    }

    /**
     * base64 字符串转 Bitmap。无法解码时返回 null。
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Null or empty input returns null without trying to decode.
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // Malformed text makes Base64.decode throw IllegalArgumentException, which is caught
            // below. Bytes that are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Dialog createTipsDialog(Context context, String title, String content, String cancelText,
                                           String confirmText, final View.OnClickListener listener) {
        if (!canShow(context)) {
            return null;
        }
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_util_tips, null);
        dialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        setTextOrHide(tvTitle, title);
        setTextOrHide(tvContent, content);
        // Button labels change only when a text is given; otherwise the labels in dialog_util_tips
        // remain.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        centerWindow(dialog, context);
        return dialog;
    }

    /** A dialog needs a live activity (the callers pass an activity, or a fragment's). */
    private static boolean canShow(Context context) {
        // The cast requires an Activity; any other Context throws ClassCastException here instead
        // of returning false.
        Activity activity = (Activity) context;
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Centered, 80% of the screen width. */
    private static void centerWindow(Dialog dialog, Context context) {
        Window window = dialog.getWindow();
        // Example: a screen 1080 pixels wide gives a dialog 864 pixels wide, and the height
        // follows the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setGravity(Gravity.CENTER);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Full width at the bottom of the screen. */
    private static void bottomWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        // Clearing the decor view's padding lets MATCH_PARENT reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            // Null or empty text sets the view to GONE so it takes no space; otherwise the view is
            // made visible and filled.
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    private static String textOf(Object value) {
        // Turns numbers and other values into display text, so null becomes an empty string and 5
        // becomes "5".
        return value == null ? "" : String.valueOf(value);
    }
}
