package com.quatavik.phone.android.card.bean;

import com.quatavik.phone.android.card.bean.button.ImageButton;

import java.util.List;

public class ImageOneCard extends BasicCard {
    public List<ImageButton> images;
}
