package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.market.AppClassifyTreeEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Carries the generic type of the classify tree response for parsing.
final class ClassifyTreeResponseType extends TypeToken<ServerResponse<ArrayList<AppClassifyTreeEntity>>> {
    /**
     * Used only for its generic type when parsing; the field is not read here.
     */
    final AppClassifyFragment owner;

    ClassifyTreeResponseType(AppClassifyFragment owner) {
        this.owner = owner;
    }
}
