/*
 * Shows one of two fixed legal texts, a privacy policy or a user agreement, as rendered Markdown
 * inside the base activity's frame. createBinding puts this screen's layout into the base
 * frameLayout. setupView then reads the boolean "isPolicy" intent extra to choose both the toolbar
 * title and the text to render. Only a true extra gives the policy; a missing extra defaults to
 * false and shows the agreement.
 */
package com.zallalin.now.modules.about;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;
import com.zallalin.now.databinding.ActYsxyBinding;

import io.noties.markwon.SoftBreakAddsNewLinePlugin;

import io.noties.markwon.Markwon;

public final class YsxyActivity extends BaseBindingActivity<ActYsxyBinding> {

  /**
   * Markdown source for the policy: lines starting with "####" render as headings and lines
   * starting with "*" as bullet items.
   */
  public String privacyPolicyText
      = "本应用非常重视用户隐私政策并严格遵守相关的法律规定。请您仔细阅读《隐私政策》后再继续使用。如果您继续使用我们的服务，表示您已经充分阅读和理解我们协议的全部内容。\n"
      + "#### 1.本应用不会收集您的任何个人信息，本应用仅在以下情况下收集您的相关信息：\n"
      + "* 当应用运营异常时收集错误信息发送到后台，这将帮助开发者不断提高知识库的使用体验。\n"
      + "* 当你开启设置中快速笔记创建和快速复制创建功能，知识库会在创建页面和网页页面监听您的复制动作，获取您的复制内容以帮助您快速创建笔记或者知识库内容。\n"
      + "\n"
      + "#### 2.本应用知识库不会向您索要不必要的系统权限，只有在使用到某项权限时才会向您申请授权：\n"
      + "* 文件存储权限，知识内容保存本地，知识库备份时需要进行文件创建等操作。\n"
      + "*  网络权限，访问网页内容和经营云备份时需要进行网络访问。\n"
      + "\n"
      + "\n"
      + "#### 3.本隐私政策的更改\n"
      + "* 如果决定更改隐私政策，我们会在本政策中、本应用网站中以及我们认为适当的位置发布这些更改，以便您了解我们如何收集、使用您的个人信息。\n"
      + "* 作者保留随时修改本政策的权利，因此请经常查看。如对本政策作出重大更改，作者会通过网站通知的形式告知。\n"
      + "感谢您花时间了解我们的隐私政策！我们将尽全力保护您的个人信息和合法权益，再次感谢您的信任！\n"
      + "\n"
      + "\n";

  /**
   * Markdown source for the agreement; the headings carry one to four spaces after "####", and
   * Markdown still reads each of them as a heading.
   */
  public String userAgreementText
      = "欢迎您信任并使用知识库APP，作者本人享有本应用所有权和运作权，以下简称本应用或我们，请您仔细阅读以下条款，使用本应用的所有服务将视为您同意以下使用条款。\n"
      + "####    1.仅供个人使用\n"
      + "知识库是仅供个人使用的APP，仅可使用于非商业用途。本应用允许用户在遵守本应用隐私政策的前提下在其它平台分享、传播个人作品。\n"
      + "####  2.知识产权\n"
      + "用户承认作者本人拥有本应用的所有权利，包括但不限于所有知识产权。用户在本应用创作的全部原创内容，著作权均归用户本人所有。用户同意不会修改、改编、创作本应用的派生作品，通过反编译、反向工程、反汇编或其它方式从本应用中得到源代码。\n"
      + "#### 3.用户隐私 \n"
      + "尊重用户个人隐私，用户在本应用创作的所有内容仅保存在本地或者用户云备份中，本应用不会对用户数据进行任何其他处理。\n"
      + "####  4.使用规则 \n"
      + "用户不得利用本应用服务制作、分享、导出、发布、传播或者转载违规违法内容，用户将承担由此产生的一切法律责任及相关赔偿。\n"
      + "####  5.免责申明 \n"
      + "本应用不能对用户创作分享的内容正确性进行保证；用户在本应用创作并分享传播的内容享有著作权并仅表明其个人的立场和观点，并不代表本应用的立场或观点。作为内容的发表者，需自行对所发表内容负责，因所发表内容引发的一切纠纷，由该内容的发表者承担全部法律及连带责任，本应用不承担任何法律及连带责任；\n"
      + "####   6.协议的修改与通知 \n"
      + "本应用有权对本协议进行修改并将修改后的协议予以发布。前述内容一经正式发布，本应用将以适当的方式（包括但不限于弹窗、邮件、系统消息、公告等）提醒您更新的内容，以便您及时了解本协议的最新版本。您对修改后的协议有异议的，建议向我们提交反馈或停止登录、使用本应用及相关服务，若您登录或继续使用本应用及相关服务，则视为您已充分阅读、理解并接受更新后的本协议并愿意受更新后的本协议的约束。\n"
      + "\n"
      + "\n";

  @Override
  public ActYsxyBinding createBinding() {
    // Passing true attaches the inflated layout straight into the base binding's frameLayout, so
    // the returned binding's root is already in the view hierarchy.
    ActYsxyBinding gbi = ActYsxyBinding.inflate(getLayoutInflater(), getBaseBinding().frameLayout, true);
    return gbi;
  }

  @Override
  public void setupView() {
    super.setupView();

    Markwon.Builder builde = Markwon.builder(this);
    // Makes every single "\n" in the source a visible line break, so text lines that have no blank
    // line between them stay separate instead of joining into one paragraph.
    builde.usePlugin(SoftBreakAddsNewLinePlugin.create());
    Markwon markwon = builde.build();
    getBaseBinding().toolbarLayout.setVisibility(View.VISIBLE);
    ((ActYsxyBinding) getActBinding()).markdownView.setVisibility(View.VISIBLE);
    // The same extra and default are read again on the next line, so the title and the body always
    // match.
    getBaseBinding().titleText.setText(getIntent().getBooleanExtra("isPolicy", false) ? "隐私政策" : "用户协议");
    // Show the chosen text rendered as Markdown
    ((ActYsxyBinding) getActBinding()).markdownView.setText(markwon.toMarkdown(getIntent().getBooleanExtra("isPolicy", false) ? privacyPolicyText : userAgreementText));
  }

  public void onWidthChanged(int width) {
    // Width changes need no handling on this screen.
  }
}
