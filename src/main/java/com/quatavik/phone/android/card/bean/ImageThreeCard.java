package com.quatavik.phone.android.card.bean;

import com.quatavik.phone.android.card.bean.button.ImageTextButton;

import java.util.List;

public class ImageThreeCard extends BasicCard {
    public List<ImageTextButton> images;
}
