/*
 * Starts image loads for a room and tenant, building a new use case and callback for each call.
 */
package unnamed;

public final class HouseImagesPresenter extends BusPresenter {
    HouseImagesView view;

    public HouseImagesPresenter(HouseImagesView view) {
        super(view);
        this.view = view;
    }

    public final void loadImages(Long roomId, Long tenantId) {
        new RoomByIdUseCase(roomId, tenantId)
                .subscribe(new HouseImagesCallback(this));
    }

    public final void loadImagesByType(Long roomId, Long tenantId, String type) {
        // Loads by image type through a token use case; the result only reports a code to the
        // view.
        new RoomTokenUseCase(roomId, tenantId, type)
                .subscribe(new HouseImagesByTypeCallback(this));
    }
}
