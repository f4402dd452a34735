/*
 * Shows the "mine" settings page. It holds a personalization switch mirrored to CoreManager and
 * rows that open the agreement, privacy, feedback and about screens. initView reads the stored
 * personalization state and sets the switch before it attaches the listener. bindEvent sends the
 * layout's clicks to onClickCallback, which branches on the clicked view id.
 */
package com.brineto.material.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.brineto.material.common.App;
import com.brineto.material.databinding.FraMainMyBinding;
import com.razpaper.yidwdx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PagePosition;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.IBasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.PrivacySettingDialog;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, IBasePresenter> {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to CoreManager as the MINE position each time the fragment resumes.
        CoreManager.getInstance().onPageResume(getActivity(), PagePosition.MINE);

    }

    @Override
    public void initView() {
        //获取选择状态
        boolean checked = CoreManager.getInstance().isPersonalized(getActivity());
        // The switch is set before its listener is attached, so loading the stored value does not
        // write it straight back through setPersonalized.
        binding.stGxh.setChecked(checked);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CoreManager.getInstance().setPersonalized(getActivity(), isChecked);
            }
        });

        // The privacy-settings row starts hidden, but onClickCallback still handles
        // ll_yinsi_setting if the row is shown.
        binding.llYinsiSetting.setVisibility(View.GONE);


    }

    @Override
    public void bindEvent() {
        // Passes a method reference to the binding's click handler, so each view bound to it in
        // the layout ends up in onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // The agreement and privacy branches open the same activity, told apart by the enum name
        // in "type". Only the agreement branch sends the terms URL, and only the privacy branch
        // sends the channel and privacy URL.
        if (id==R.id.ll_mine_tiaokuan){
            Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
            intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.agreement.name());
            intent.putExtra("replayCompanyName", "示例工作室");
            intent.putExtra("replayAppName", "RAZ阶梯绘本");
            intent.putExtra("app_terms", App.termsUrl);
            startActivity(intent);
        } else if (id == R.id.ll_mine_yinsi) {
            Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
            intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.privacy.name());
            intent.putExtra("replayCompanyName", "示例工作室");
            intent.putExtra("replayAppName", "RAZ阶梯绘本");
            intent.putExtra("channelType", App.channel);
            intent.putExtra("app_privacy", App.privacyUrl);
            startActivity(intent);
        } else if (id == R.id.ll_mine_message) {
            // Opens the screen through the inherited skipAct helper and passes no extras.
            skipAct(FeedbackActivity.class);
        } else if (id == R.id.ll_mine_about_us) {
            skipAct(AboutActivity.class);
        } else if (id == R.id.ll_yinsi_setting) {
            new PrivacySettingDialog(getActivity()).show();
        }
    }
}
