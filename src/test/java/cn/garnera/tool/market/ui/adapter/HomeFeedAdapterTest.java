package cn.garnera.tool.market.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.NewsEntity;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.HomeItemEntity;

/**
 * The home feed shows a row for every item type the server sends (and the client's update card),
 * and the plain lists bind their rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedAdapterTest {
    private static final String APP = "{id:'com.example.a',name:'应用甲',icon:'http://img.example/a.png',fileSize:2048,"
            + "dl_alias:'10万',c_word:'一句话介绍',apk_target:[true,true,false,false],url:'http://dl.example/a.apk',"
            + "version_code:3}";
    private static final String IMG = "{id:'7',type:2,title:'专题',image:'http://img.example/t.png',url:'http://api.example/t'}";

    private static RecyclerView show(Activity activity, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, -1));
        ShadowLooper.idleMainLooper();
        // Tall enough for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        return list;
    }

    // One test: the application starts once (its download manager registers on the default event bus).
    @Test
    public void everyRowTypeIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String json = "[{type:-2,_appUpdateData:[" + APP + "," + APP + "]},{type:-1},"
                + "{type:0,type0:[{type:1,id:'com.example.a',title:'横幅',image:'http://img.example/b.png',url:'',reserve:0}]},"
                + "{type:1,type1:" + APP + "},{type:2,type2:[" + APP + "," + APP + "," + APP + "," + APP + "]},"
                + "{type:3,type3:[{id:'a',icon:'http://img.example/i.png',name:'甲',image:'http://img.example/m.png'},"
                + "{id:'b',icon:'http://img.example/i.png',name:'乙',image:'http://img.example/m.png'}]},"
                + "{type:4,type4:{id:'4',title:'合集',image:'http://img.example/4.png',url:'u',data:[" + APP + "," + APP + "]}},"
                + "{type:5,type5:[" + IMG + "," + IMG + "]},"
                + "{type:6,type6:{id:'6',title:'横滑',image:'http://img.example/6.png',url:'u',data:[" + APP + "," + APP + "]}},"
                + "{type:7,type7:" + IMG + "},{type:8,type8:{title:'精品推荐'}},"
                + "{type:9,type9:[" + IMG + "," + IMG + "," + IMG + "," + IMG + "]},"
                + "{type:10,type10:{title:'活动',image:'http://img.example/p.png',icon:'http://img.example/i.png',action:'pop_1'}},"
                + "{type:101,type101:{image:'http://img.example/101.png',description:'说明',time:'今天',number:12}}]";
        ArrayList<HomeItemEntity> items = new Gson().fromJson(json, new TypeToken<ArrayList<HomeItemEntity>>() {
        }.getType());
        HomeItemAdapter adapter = new HomeItemAdapter(activity, items, HomeItemAdapter.VIEW_TYPE_1);
        HeaderFooterAdapter<HomeItemAdapter> wrapper = new HeaderFooterAdapter<HomeItemAdapter>(adapter);
        adapter.setWrapper(wrapper);
        RecyclerView list = show(activity, wrapper);
        assertEquals(items.size(), list.getChildCount());
        // The update card counts the updates and the section header shows its title.
        TextView hint = (TextView) list.getChildAt(0).findViewById(R.id.count_hint);
        assertTrue(hint.getText().toString().contains("2"));
        TextView title = (TextView) list.getChildAt(10).findViewById(R.id.app_title);
        assertEquals("精品推荐", title.getText().toString());

        plainListsBindTheirRows(activity);
    }

    private static void plainListsBindTheirRows(Activity activity) {
        ArrayList<AppResEntity> apps = new Gson().fromJson("[" + APP + "," + APP + "]",
                new TypeToken<ArrayList<AppResEntity>>() {
                }.getType());
        RecyclerView list = show(activity, new SimilarAppAdapter(activity, apps));
        assertEquals(2, list.getChildCount());
        assertEquals("应用甲", ((TextView) list.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());

        RankAdapter2 rank = new RankAdapter2(activity, apps);
        rank.setRankType(RankAdapter2.TYPE_GAME);
        list = show(activity, rank);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_ranking).getVisibility());

        ArrayList<NewsEntity> news = new Gson().fromJson(
                "[{icon:'http://img.example/n.png',title:'新闻',regTime:1500000000,detail_url:'http://news.example/1'}]",
                new TypeToken<ArrayList<NewsEntity>>() {
                }.getType());
        list = show(activity, new NewsListAdapter(activity, news));
        assertEquals("新闻", ((TextView) list.getChildAt(0).findViewById(R.id.tv_main)).getText().toString());
    }
}
