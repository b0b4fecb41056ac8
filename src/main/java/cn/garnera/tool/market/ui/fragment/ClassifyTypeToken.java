/*
 * Gson TypeToken subclass that captures the full generic type
 * ServerResponse<ArrayList<AppClassifyEntity>> for deserialization; the fragment it is given is
 * stored in a field.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.market.AppClassifyEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ClassifyTypeToken extends TypeToken<ServerResponse<ArrayList<AppClassifyEntity>>> {
    final ClassifyCenterFragment fragment;

    ClassifyTypeToken(ClassifyCenterFragment fragment) {
        this.fragment = fragment;
    }
}
