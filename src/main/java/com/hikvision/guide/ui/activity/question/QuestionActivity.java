/*
 * Builds the question-and-answer screen: a column of module tabs, an expandable list of questions,
 * and a scrollable panel of full answers, all showing the questions of one module at a time.
 * initData must run before loadData and initListener, because it creates the presenter and the
 * adapter that both of them use. loadData asks the presenter for modules, and showModules then
 * draws the tabs, makes the first module current and asks for the questions. showNavList keeps the
 * full question list in originalQaList and shows the current module's share. A tab click or focus
 * change later re-filters that saved list locally, and refreshQaList redraws both views.
 */
package com.hikvision.guide.ui.activity.question;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.log.AppLog;
import app.guide.question.data.QuestionPageHolder;
import app.guide.question.data.QaTypeFilter;
import app.guide.question.data.QaRepositoryFactory;
import app.guide.question.data.QuestionView;
import app.guide.question.data.SearchTextWatcher;

import com.display.guide.R;
import com.hikvision.guide.entity.question.Method;
import com.hikvision.guide.entity.question.QuestionA;
import com.hikvision.guide.entity.question.QuestionData;
import com.hikvision.guide.entity.question.Solution;
import com.hikvision.guide.ui.BaseGuideActivity;

import guide.adapter.QuestionExpandableAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  问答界面
 *
 *  基本思想：
 *      1、进入界面默认展示第一个模块的数据
 *      2、当点击不同的模块时，展示不同的问答
 */
public class QuestionActivity extends BaseGuideActivity implements QuestionView, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * 搜索问题框
     */
    public EditText etSearch;
    /**
     * 模块列表
     */
    public LinearLayout llItemContainer;
    /**
     * 根节点问题列表布局
     */
    public LinearLayout llParentViewQa;
    /***
     * 问答界面滑动布局
     */
    public ScrollView scrollViewQa;
    /**
     * 返回
     */
    public ImageView tvBack;
    /**
     * 标题
     */
    public TextView tvQaTitle;
    /**
     * 展示暂无数据的布局
     */
    public LinearLayout ll_empty;

    /**
     * 可折叠问题列表
     */
    public ExpandableListView expandableListView;


    /**
     * 数据存放集合-问题name
     */
    public List<QuestionData> questionDataList = new ArrayList<QuestionData>();
    /**
     * 问题adapter-展示数据
     */
    public QuestionExpandableAdapter adapter;
    /**
     * 展示数据
     */
    public List<QuestionA> displayedQaList = new ArrayList<>();
    /**
     * 数据存放集合-所有的原始问答集合数据
     */
    public List<QuestionA> originalQaList = new ArrayList<>();
    /**
     * 当前选中的index
     */
    public int selectedIndex;
    /**
     * 当前选中的ID
     */
    public int currentId;
    // 全局变量记录上次点击的时间
    public long lastClickTime = 0L;

    /**
     * Created in initData when null, then attached to this view and registered as a lifecycle
     * observer; loadData and showModules call into it, so it must exist before either runs.
     */
    public QaRepositoryFactory presenter;

    /***
     * 问答整体布局
     */
    public LinearLayout ll_qa_container;

    /**
     * 供外部读取当前选中模块的ID
     */
    public static int getCurrentId(QuestionActivity activity) {
        return activity.currentId;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // Only starts the module request; the screen is filled in later through showModules.
        presenter.loadModules(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initListener() {
        // Only logs the search box's focus changes; the search itself is handled by the text
        // watcher added next.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            AppLog.log("focus=" + hasFocus);
        });
        //搜索监听
        etSearch.addTextChangedListener(new SearchTextWatcher(this));

        // 只保留一个展开的分组
        expandableListView.setOnGroupExpandListener(groupPosition -> {
            // Collapses every group except the one just expanded, so at most one question stays
            // open; the loop bound is the group count, since the adapter's groups are
            // displayedQaList.
            for (int i = 0; i < displayedQaList.size(); i++) {
                if (i != groupPosition) {
                    // 如果不相同，则关闭展开
                    expandableListView.collapseGroup(i);
                }
            }
        });

        // 滚动到对应问题的位置
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // llParentViewQa is rebuilt in the same order as displayedQaList, so child
            // groupPosition holds the answer block of the clicked question and its Y offset is the
            // scroll target.
            if (llParentViewQa.getChildCount() > 0) {
                float countY = llParentViewQa.getChildAt(groupPosition).getY();
                scrollViewQa.scrollTo(0, (int) countY);
            }
            // Returning false lets the ExpandableListView still perform its default expand or
            // collapse after the scroll.
            return false;
        });

        // Dereferences adapter, so initData must already have built it or this line throws a
        // NullPointerException.
        adapter.childAdapter = new QuestionPageHolder(this);

        tvBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // Keeps a presenter that was set before initData, and only creates the default
        // implementation when none exists.
        if (presenter == null) {
            presenter = new QuestionPresenter();
        }
        presenter.attachView(this);
        getLifecycle().addObserver(presenter);


        /*可折叠问题列表适配*/
        adapter = new QuestionExpandableAdapter(this, displayedQaList);
        // The adapter holds displayedQaList itself, so refreshQaList can refill that list and just
        // notify the adapter.
        expandableListView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 加载item
     * @param moduleList
     */
    @Override
    public void showModules(List<QuestionData> moduleList) {
        // An empty module list hides the whole question area and shows the empty layout, and no
        // question request is made.
        if (moduleList.size() == 0) {
            tvQaTitle.setText("暂无数据");
            ll_qa_container.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {

            ll_qa_container.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);

            questionDataList = moduleList;

            // Clears the old tabs so a repeated call does not append a second set.
            llItemContainer.removeAllViews();
            if(questionDataList != null){
                for(int i =0; i < questionDataList.size(); i++){
                    View itemView = LayoutInflater.from(this).inflate(R.layout.item_for_listview_item,null);

                    //上中下三个view, 用于绘制线段
                    View v_top = itemView.findViewById(R.id.view_top);
                    View v_middle = itemView.findViewById(R.id.view_middle);
                    View v_bottom = itemView.findViewById(R.id.view_bottom);
                    //文本
                    TextView tvName = itemView.findViewById(R.id.tv_item_name);
                    //左边指示器
                    LinearLayout lv_indicator = itemView.findViewById(R.id.ll_title_indicator);
                    //左边标题整体
                    LinearLayout lv_indicator_title = itemView.findViewById(R.id.ll_title_container);

                    //第一个条目
                    if(i == 0){
                        // The first tab starts selected: its top connector is hidden and it gets
                        // the selected background, colour and bold text, matching selectedIndex's
                        // initial value of 0.
                        v_top.setVisibility(View.INVISIBLE);
                        v_middle.setBackground(getResources().getDrawable(R.drawable.item_select_index_bg));
                        tvName.setTextColor(getResources().getColor(R.color.color_select));
                        tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // The rounded title background is only applied when the indicator view is
                        // hidden in the inflated layout.
                        if(lv_indicator.getVisibility()==View.GONE){
                            lv_indicator_title.setBackground(getResources().getDrawable(R.drawable.left_title_un_select));
                        }
                    }else {
                        tvName.setTextColor(getResources().getColor(R.color.color_unSelect));
                        v_top.setVisibility(View.VISIBLE);
                        tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        v_middle.setBackground(getResources().getDrawable(R.drawable.item_unselect_index_bg));
                    }
                    //最后一个
                    if(i == questionDataList.size()-1){
                        // The last tab hides its bottom connector, so the line runs only between
                        // tabs.
                        v_bottom.setVisibility(View.INVISIBLE);
                        if(lv_indicator.getVisibility()==View.GONE){
                            lv_indicator_title.setBackground(getResources().getDrawable(R.drawable.right_title_un_select));
                        }
                    }else {
                        v_bottom.setVisibility(View.VISIBLE);
                    }

                    //数据只有一条
                    if(questionDataList.size() == 1){
                        // With a single module this background replaces the one set by both the
                        // first-item and the last-item branches, because it is applied after them.
                        if(lv_indicator.getVisibility()==View.GONE){
                            lv_indicator_title.setBackground(getResources().getDrawable(R.drawable.middle_title_select_single));
                        }
                    }

                    tvName.setText(questionDataList.get(i).getModule());
                    //以下标作为id, 便于点击时查找对应模块
                    itemView.setId(i);
                    // Both a click and gaining focus reach onClick, so keyboard or remote focus
                    // moves also switch modules.
                    itemView.setOnClickListener(this);
                    itemView.setOnFocusChangeListener(this);
                    llItemContainer.addView(itemView);
                }
                // The first module becomes current before loadQuestions, so the default filter in
                // showNavList keeps that module's questions.
                QuestionData firstModule = questionDataList.get(0);
                currentId = firstModule.getId();
                tvQaTitle.setText(firstModule.getModule());
                //先获取所有问题集合数据
                presenter.loadQuestions(this);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // 使用一个 ID 来标识这些模块的状态
        int id = v.getId();
        // Re-selecting the current tab does nothing; this check runs before the debounce, so it
        // does not reset the click timer.
        if(id == selectedIndex){
            return;
        }

        //防止重复点击
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastClickTime;

        // Debounce: with a last accepted click at 1000 ms, a click at 1400 ms (400 ≤ 500) is
        // dropped, and one at 1600 ms is accepted and becomes the new lastClickTime.
        if (duration <= 500) {
            return;
        }
        // 更新上次点击的时间
        lastClickTime = currentTime;

        // The clicked module becomes the current one, whose id the search filters by.
        selectedIndex = id;
        // The view id is the tab's index from showModules, so it indexes questionDataList
        // directly.
        currentId = questionDataList.get(id).getId();

        int childCount = llItemContainer.getChildCount();
        // Restyles every tab so that only the clicked one looks selected; the tab views and
        // questionDataList share the same indices.
        for (int i = 0; i < childCount; i++) {
            View child = llItemContainer.getChildAt(i);
            View view_middle = child.findViewById(R.id.view_middle);
            TextView typeTv = child.findViewById(R.id.tv_item_name);
            if (i == id) {
                view_middle.setBackground(getResources().getDrawable(R.drawable.item_select_index_bg));
                typeTv.setTextColor(getResources().getColor(R.color.color_select));
                typeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                view_middle.setBackground(getResources().getDrawable(R.drawable.item_unselect_index_bg));
                typeTv.setTextColor(getResources().getColor(R.color.color_unSelect));
                typeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        tvQaTitle.setText(questionDataList.get(selectedIndex).getModule());
        //本地筛选出本模块的数据即可
        //原始数据
        List<QuestionA> tempDataList = new ArrayList<>(originalQaList);
        // Filters a copy, so originalQaList keeps every module's questions for later clicks; only
        // questions whose qaType equals the clicked module's id remain.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tempDataList.removeIf(question -> question.getQaType() != questionDataList.get(id).getId());

        }else {
            //移除不属于本模块的数据
            Iterator<QuestionA> iterator = tempDataList.iterator();
            while (iterator.hasNext()) {
                QuestionA question = iterator.next();
                if (question.getQaType() != questionDataList.get(id).getId()) {
                    iterator.remove();
                }
            }
        }
        refreshQaList(tempDataList);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored; gaining focus acts as a click, including the same-tab check and
        // the 500 ms debounce.
        if (hasFocus) {
            onClick(v);
        }
    }

    /**
     * 问题与答案列表
     * @param navList
     */
    @Override
    public void showNavList(List<QuestionA> navList) {
        //处理原始数据问题
        if (navList == null || navList.size() == 0) {
            // A null or empty result leaves the current lists and views unchanged.
            return;
        }
        // Saves the complete list before navList is pruned in place below, so module clicks can
        // filter from it again.
        originalQaList.clear();
        originalQaList.addAll(navList);

        //默认展示选中的模块数据即可
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above the removal rule comes from QaTypeFilter built on this activity;
            // the older branch drops each question whose qaType differs from currentId.
            navList.removeIf(new QaTypeFilter(this));
        } else {
            Iterator<QuestionA> iterator = navList.iterator();
            while (iterator.hasNext()) {
                QuestionA question = iterator.next();
                if (question.getQaType() != currentId) {//ID不一样的直接移除
                    iterator.remove();
                }
            }
        }

        refreshQaList(navList);
    }

    @Override
    public void showError(String error) {

    }

    /**
     * 展示问答数据
     * @param navList
     */
    public final void refreshQaList(List<QuestionA> navList) {
        // Refills the list the adapter already holds instead of replacing it, so
        // notifyDataSetChanged is enough; the else branch covers a call made before initData built
        // the adapter.
        displayedQaList.clear();
        displayedQaList.addAll(navList);
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }else {
            adapter = new QuestionExpandableAdapter(QuestionActivity.this, displayedQaList);
            expandableListView.setAdapter(adapter);
        }

        // Rebuilds the answer panel from scratch, with one block per question in list order, which
        // the group click handler relies on for its scroll offsets.
        llParentViewQa.removeAllViews();
        if(navList.size()> 0){
            for(int i = 0; i < navList.size(); i++){
                QuestionA qa = navList.get(i);
                View qaView = LayoutInflater.from(this).inflate(R.layout.question_layout,null);
                TextView qa_title = qaView.findViewById(R.id.tvQaTitle);
                qa_title.setText(qa.getQaTitle());

                List<Solution> solutionList = qa.getSolutionList();
                // Each solution becomes a nested block, and its method views are added inside it;
                // empty titles or descriptions hide their TextView instead of leaving a blank
                // line.
                for(int j =0;j < solutionList.size();j++ ){
                    Solution solution = solutionList.get(j);
                    View solutionV = LayoutInflater.from(this).inflate(R.layout.solution_layout,null);
                    TextView tvSolutionTitle = solutionV.findViewById(R.id.tvSolutionTitle);
                    if(TextUtils.isEmpty(solution.getSolutionTitle())){
                        tvSolutionTitle.setVisibility(View.GONE);
                    }else {
                        tvSolutionTitle.setVisibility(View.VISIBLE);
                        tvSolutionTitle.setText(solution.getSolutionTitle());
                    }

                    TextView tvSolutionDesc = solutionV.findViewById(R.id.tvSolutionDesc);
                    if(TextUtils.isEmpty(solution.getSolutionDesc())){
                        tvSolutionDesc.setVisibility(View.GONE);
                    }else {
                        tvSolutionDesc.setVisibility(View.VISIBLE);
                        // Descriptions are indented with seven spaces, and the escaped backslash-n
                        // sequences in the stored text become real line breaks.
                        tvSolutionDesc.setText("       " + solution.getSolutionDesc().replace("\\\\n","\n"));
                    }
                    List<Method> methodList = solution.getSolutionMethodList();

                    for(int k =0; k < methodList.size(); k++){
                        View methodV = LayoutInflater.from(this).inflate(R.layout.method_layout,null);
                        TextView tvMethodTitle = methodV.findViewById(R.id.tvMethodTitle);
                        Method method =  methodList.get(k);
                        if(TextUtils.isEmpty(method.getMethod_title())){
                            tvMethodTitle.setVisibility(View.GONE);
                        }else {
                            tvMethodTitle.setVisibility(View.VISIBLE);
                            // Methods are numbered from 1 within each solution, so the first
                            // method titled "Reboot" shows as "1.Reboot".
                            tvMethodTitle.setText(k + 1 +"." + method.getMethod_title());
                        }
                        TextView tvMethodDesc =  methodV.findViewById(R.id.tvMethodDesc);
                        if(TextUtils.isEmpty(method.getMethod_desc())){
                            tvMethodDesc.setVisibility(View.GONE);
                        }else {
                            tvMethodDesc.setVisibility(View.VISIBLE);
                            tvMethodDesc.setText("       " + method.getMethod_desc().replace("\\\\n","\n"));
                        }
                        ((LinearLayout)solutionV).addView(methodV);
                    }
                    ((LinearLayout)qaView).addView(solutionV);
                }
                llParentViewQa.addView(qaView);
            }

            //如果有数据，默认第一条展开
            if(llParentViewQa.getChildCount()> 0){
                // Opens the first question, which collapses any other group through the expand
                // listener, and scrolls the answer panel back to the top.
                expandableListView.expandGroup(0);
                expandableListView.setSelectedGroup(0);
                scrollViewQa.scrollTo(0, 0);
            }

        }else {
            // No questions for this module: the answer panel shows the empty-data image and
            // message instead.
            View qaView =  LayoutInflater.from(this).inflate(R.layout.empty_layout,null);
            ImageView ivLoadStatus = qaView.findViewById(R.id.iv_load_status);
            TextView tvLoadStatus = qaView.findViewById(R.id.tv_loadStatus);
            ivLoadStatus.setImageResource(R.drawable.empty_data);
            tvLoadStatus.setText(getString(R.string.temp_no_error));

            llParentViewQa.addView(qaView);
        }
    }


}
