package com.rennevel.cnvolunteer.ui.dynamic.dialog;

import android.content.Context;

import com.rennevel.cnvolunteer.ui.base.dialog.AlertDialog;

/**
 * 保存草稿对话框
 * Asks whether to keep what was entered as a draft. Either button dismisses the dialog before the
 * listener runs, since the callers finish the activity in the callback.
 */
public class SaveDraftDialog extends AlertDialog {

    public SaveDraftListener listener;

    public SaveDraftDialog(Context context) {
        super(context);
        // AlertDialog reads the texts in onCreate, so they are set before show().
        setContentTxt("是否保存草稿？");
        setSureAndCancelTxt("保存", "不保存");
        setAlertDialogListener(new AlertDialogListener() {
            @Override
            public void clickSure() {
                dismiss();
                if (listener != null) {
                    listener.draftAction();
                }
            }

            @Override
            public void clickCancel() {
                dismiss();
                if (listener != null) {
                    listener.cancelAction();
                }
            }
        });
    }

    public void setListener(SaveDraftListener listener) {
        this.listener = listener;
    }

    public interface SaveDraftListener {
        void draftAction();

        void cancelAction();
    }
}
