/*
 * Shows a home tab: a RecyclerView with one kept header holding two banner images, followed by
 * section titles and article rows. Two requests run when the activity is created and again from
 * refreshIfVisible. firstPageArticles fills the banner header through bindBanner, and
 * firstPageProducts fills the sectioned list through bindCategories. Both requests use the
 * repository manager and Gson taken from the AppComponent in onActivityCreated, and
 * setupRecyclerView runs before them so the adapter exists when a response binds. Banner taps and
 * article rows lead to openArticle; article rows need isLoggedIn, and section titles whose show
 * tips are "1" open TopicActivity.
 */
package com.branetro.trgl.mvp.ui.fragment.main.v2;

import timber.log.Timber;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.R;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.ui.ArticleIntents;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.model.api.service.MainService;
import com.branetro.trgl.mvp.model.entity.ArticleOutputBean;
import com.branetro.trgl.mvp.model.entity.CategoricalArticle;
import com.branetro.trgl.mvp.model.entity.index.SectionArticle;
import com.branetro.trgl.mvp.ui.activity.LoginActivity;
import com.branetro.trgl.mvp.ui.activity.MainActivity;
import com.branetro.trgl.mvp.ui.activity.TopicActivity;
import com.branetro.trgl.mvp.ui.adapter.IndexArticleAdapter;
import com.branetro.trgl.mvp.ui.fragment.main.BaseMainFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class IndexFragment extends BaseMainFragment {
    public static Fragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        return fragment;
    }

    /**
     * Set in onCreateView and released in onDestroyView, which clears rvRecommend.
     */
    private Unbinder unbinder;

    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;

    /**
     * This and gson stay null when getActivity() is null in onActivityCreated; both load methods
     * then return without sending a request.
     */
    private IRepositoryManager repositoryManager;
    private Gson gson;

    /**
     * Inflated once and kept beyond onDestroyView, so a recreated view reuses the same header with
     * its banner images.
     */
    private View headerView;
    /**
     * Last list passed to bindBanner; onArticleClick maps banner slot 1 to index 0 and slot 2 to
     * index 1. It becomes null after a nonzero result code.
     */
    private List<ArticleOutputBean> articles;

    private IndexArticleAdapter adapter;

    /**
     * Shared by both banner slots. CenterCrop runs before RoundedCorners, so the corners are cut
     * on the already cropped image; the radius comes from ConvertUtils.dp2px(3.0F).
     */
    public static final RequestOptions bannerOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_placeholder_banner)
            .transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(3.0F)));

    /**
     * One listener serves both banner images; onArticleClick tells them apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onArticleClick(v);
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_index_v2, container, false);
        // ButterKnife fills rvRecommend here, and setupRecyclerView depends on it, since it runs
        // later in onActivityCreated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if(activity != null) {
            AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(activity);
            repositoryManager = appComponent.repositoryManager();
            gson = appComponent.gson();
        }
        // The adapter must exist before either response can reach bindBanner or bindCategories.
        setupRecyclerView();
        loadFirstPageArticles();
        loadFirstPageProducts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupRecyclerView() {
        final FragmentActivity activity = getActivity();
        // A span count of 1 lays the rows out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        rvRecommend.setLayoutManager(layoutManager);
        adapter = new IndexArticleAdapter();
        rvRecommend.setAdapter(adapter);

        View view = getHeaderView();
        // A recreated view gets a new adapter: the kept header leaves the old list first.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        adapter.addHeaderView(view);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are told apart by isHeader: title rows built in bindCategories pass true,
                // article rows do not.
                SectionArticle article = (SectionArticle) IndexFragment.this.adapter.getItem(position);
                if(article != null) {
                    if(!article.isHeader) {
                        // Without a login, LoginActivity starts and the article is not opened.
                        if(!isLoggedIn()) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            ArmsUtils.startActivity(intent);
                            return;
                        }
                        openArticle(article.t);
                    } else {
                        String pushToMore = article.getShowTips();
                        // Only a title whose show tips value is exactly "1" opens its topic; any
                        // other value, null included, does nothing.
                        if("1".equals(pushToMore)) {
                            openTopic(article.getGroupId());
                        }
                    }
                }
            }
        });
    }

    private View getHeaderView() {
        // Inflated with rvRecommend for layout params but not attached, since addHeaderView
        // attaches it.
        if(headerView == null) {
            headerView = LayoutInflater.from(rvRecommend.getContext()).inflate(R.layout.head_main_index, rvRecommend, false);
        }
        return headerView;
    }

    /**
     * Flattens categories into one row list: each category with a non-null article list adds a
     * title row, then one row per article, while a null article list drops the category, title
     * included. Example: A with 2 articles, B with null, C with an empty list give 4 rows: A's
     * title, its 2 articles, and C's title. A null argument empties the list.
     */
    private void bindCategories(List<CategoricalArticle> categoricalArticles) {
        List<SectionArticle> container = new ArrayList<>();
        if(categoricalArticles != null) {
            for (CategoricalArticle categoricalArticle : categoricalArticles) {
                List<ArticleOutputBean> articles = categoricalArticle.getList();
                SectionArticle title = new SectionArticle(true, categoricalArticle.getGroupId(), categoricalArticle.getName(),
                        categoricalArticle.getShowTips(),
                        categoricalArticle.getTips());
                if(articles != null) {
                    container.add(title);
                    for (ArticleOutputBean article : articles) {
                        container.add(new SectionArticle(article));
                    }
                }
            }
        }
        // setNewData replaces every data row; the header is held apart from the data by the
        // adapter.
        adapter.setNewData(container);
    }

    /**
     * Saves the list for onArticleClick, then fills the two header slots. Null shows placeholders
     * in both and hides both play icons. Otherwise slot 1 takes index 0 and slot 2 takes index 1,
     * each loaded with bannerOptions; a show type of 1 shows that slot's play icon, and other
     * types make it invisible. Slots past the list size keep what they showed: a one-item list
     * updates only slot 1, and an empty list neither.
     */
    private void bindBanner(List<ArticleOutputBean> banners) {
        articles = banners;

        View view = getHeaderView();
        if(view != null) {
            ImageView ivArticle1 = view.findViewById(R.id.ivArticle1);
            ImageView ivArticle2 = view.findViewById(R.id.ivArticle2);
            // Set even for a null list; onArticleClick then finds articles null and opens nothing.
            ivArticle1.setOnClickListener(clickListener);
            ivArticle2.setOnClickListener(clickListener);

            ImageView ivPlay1 = view.findViewById(R.id.ivPlay1);
            ImageView ivPlay2 = view.findViewById(R.id.ivPlay2);

            if(banners == null) {
                // Placeholder loads skip bannerOptions, so these images get no crop and no rounded
                // corners.
                Glide.with(this)
                        .load(R.mipmap.ic_placeholder_banner)
                        .into(ivArticle1);
                Glide.with(this)
                        .load(R.mipmap.ic_placeholder_banner)
                        .into(ivArticle2);
                ivPlay1.setVisibility(View.GONE);
                ivPlay2.setVisibility(View.GONE);
            } else {
                if(banners.size() > 0) {
                    ArticleOutputBean banner = banners.get(0);
                    Glide.with(this)
                            .load(banner.getListImageShow())
                            .apply(bannerOptions)
                            .into(ivArticle1);
                    if(banner.getShowType() == 1) {
                        ivPlay1.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the icon's space, unlike the GONE used for a null list.
                        ivPlay1.setVisibility(View.INVISIBLE);
                    }
                }

                if(banners.size() > 1) {
                    ArticleOutputBean banner = banners.get(1);
                    Glide.with(this)
                            .load(banner.getListImageShow())
                            .apply(bannerOptions)
                            .into(ivArticle2);
                    if(banner.getShowType() == 1) {
                        ivPlay2.setVisibility(View.VISIBLE);
                    } else {
                        ivPlay2.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Sends an empty CommonRequest, turned into JSON with gson and the token, on an IO thread, and
     * handles the reply on the main thread, bound to the MainActivity lifecycle. Returns without
     * sending a request when repositoryManager or getMainActivity() is null.
     */
    private void loadFirstPageArticles() {
        if(repositoryManager == null) return;
        MainActivity activity = getMainActivity();
        if(activity == null) return;

        CommonRequest request = new CommonRequest();
        repositoryManager.obtainRetrofitService(MainService.class)
                .firstPageArticles(CryptoHttpUtils.buildRequestJson(gson, request, null, null, getToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((IView) activity))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<ArticleOutputBean>>(activity.getErrorHandler()) {
                    @Override
                    public void onNext(SecureResponse<ArticleOutputBean> response) {
                        // setLoaded(true) runs for any result code and again in onError, so
                        // loading ends on every outcome.
                        setLoaded(true);
                        // Result code 0 binds the returned list; any other code resets the banners
                        // to placeholders through bindBanner(null).
                        if(response.getResultCode() == 0){
                            Timber.i("成功：%d", response.getList().size());
                            List<ArticleOutputBean> articles = response.getList();
                            bindBanner(articles);
                        }else{
                            bindBanner(null);
                            Timber.i("失败：%s", response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the error to the activity's error handler; the
                        // banners keep what they showed before.
                        super.onError(t);
                        setLoaded(true);
                    }


                });
    }

    /**
     * Builds the same request as loadFirstPageArticles but calls firstPageProducts and feeds the
     * categories to bindCategories; a nonzero result code empties the list.
     */
    private void loadFirstPageProducts() {
        if(repositoryManager == null) return;
        MainActivity activity = getMainActivity();
        if(activity == null) return;

        CommonRequest request = new CommonRequest();
        repositoryManager.obtainRetrofitService(MainService.class)
                .firstPageProducts(CryptoHttpUtils.buildRequestJson(gson, request, null, null, getToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((IView) activity))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<CategoricalArticle>>(activity.getErrorHandler()) {
                    @Override
                    public void onNext(SecureResponse<CategoricalArticle> response) {
                        setLoaded(true);
                        if(response.getResultCode() == 0){
                            Timber.i("成功：%d", response.getList().size());
                            List<CategoricalArticle> categoricalArticles = response.getList();
                            bindCategories(categoricalArticles);
                        }else{
                            bindCategories(null);
                            Timber.i("失败：%s", response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On error the list keeps its previous rows.
                        super.onError(t);
                        setLoaded(true);
                    }


                });
    }

    /**
     * A missing index or a null list opens nothing, and view ids other than the two banners are
     * ignored.
     */
    public void onArticleClick(View view) {
        switch (view.getId()) {
            case R.id.ivArticle1:
                if(articles != null && articles.size() > 0) {
                    openArticle(articles.get(0));
                }
                break;
            case R.id.ivArticle2:
                if(articles != null && articles.size() > 1) {
                    openArticle(articles.get(1));
                }
                break;
        }
    }

    /**
     * Builds the intent through ArticleIntents with the current token; a null article or a null
     * intent starts nothing. No login check is made here, so banner taps reach this without one.
     */
    private void openArticle(ArticleOutputBean articleBrief) {
        if(articleBrief == null) return;
        Intent intent = ArticleIntents.createIntent(getActivity(), articleBrief, getToken());
        if(intent != null) {
            ArmsUtils.startActivity(intent);
        }
    }

    private void openTopic(String groupId) {
        Intent intent = new Intent(getActivity(), TopicActivity.class);
        intent.putExtra("group_id", groupId);
        ArmsUtils.startActivity(intent);
    }

    @Override
    protected void refreshIfVisible() {
        super.refreshIfVisible();
        // Reloads both lists only while attached, visible and with refresh enabled; each load
        // still checks its own preconditions.
        if(getActivity() != null && isVisible() && isRefreshEnabled()) {

            loadFirstPageArticles();
            loadFirstPageProducts();
        }
    }
}
