/*
 * Shows one product category's external products in a list, or a placeholder image when the
 * category has none. The category comes from the fragment arguments under "ProductCategory" and is
 * read in onViewCreated. initView then picks either the placeholder or the list. A row click
 * copies the category's name and id onto the chosen product and hands that product to
 * H5Selector.onSelect with the fragment's context.
 */
package com.pingan.mifi.redpacket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.H5Selector;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.redpacket.adapter.TabItemListAdapter;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductModel;

//红包3方入口fragment
public class RedPacketTabFragment extends MyBaseFragment {
    @Bind(R.id.nslv_redpacket_tab_item)
    ListView lvRedpacketTabItem;
    @Bind(R.id.iv_redpacket_tab_bg)
    ImageView ivRedpacketTabBg;

    /**
     * The category read from the arguments. Its name, id and product list drive both the
     * placeholder choice and the click handler.
     */
    private RedPacket3rdProductModel.ProductCategory items;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_redpacket_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Expects arguments holding a ProductCategory under this key. initView reads items
        // straight after, so the call order here matters.
        items = (RedPacket3rdProductModel.ProductCategory) bundle.getSerializable("ProductCategory");
        initView();
    }

    private void initView() {
        //listview 无数据显示提示图
        if ((items.externalProductList == null) || (items.externalProductList.size() == 0)) {
            ivRedpacketTabBg.setVisibility(View.VISIBLE);
            // Three fixed category names each get their own drawable, and any other name gets
            // img_common_error. equals is called on the literal, so a null name also falls through
            // to the default.
            if ("车险服务".equals(items.name)) {
                ivRedpacketTabBg.setBackgroundResource(R.drawable.img_redpacket_car_insurance);
            } else if ("汽车养护".equals(items.name)) {
                ivRedpacketTabBg.setBackgroundResource(R.drawable.img_redpacket_car_curing);
            } else if ("金融理财".equals(items.name)) {
                ivRedpacketTabBg.setBackgroundResource(R.drawable.img_redpacket_money);
            } else {
                ivRedpacketTabBg.setBackgroundResource(R.drawable.img_common_error);
            }
        } else {
            ivRedpacketTabBg.setVisibility(View.GONE);
            TabItemListAdapter adapter = new TabItemListAdapter(mContext, items.externalProductList);
            lvRedpacketTabItem.setAdapter(adapter);
            lvRedpacketTabItem.setOnItemClickListener(new ItemClick());
        }
    }

    @Instrumented
    private class ItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CrashTrail.getInstance().onItemClickEnter(view, position, RedPacket3rdProductModel.class);
            // position indexes the same list the adapter was built from, so the third row gives
            // position 2 and the third product.
            ExternalProduct bean = items.externalProductList.get(position);
            //组合对象,标识产品大类
            bean.productCategory = bean.new ProductCategory();
            bean.productCategory.name = items.name;
            bean.productCategory.id = items.id;
            H5Selector h5Selector = H5Selector.getInstance();
            h5Selector.onSelect(mContext, bean);
        }
    }
}
