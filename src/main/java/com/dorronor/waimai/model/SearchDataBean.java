package com.dorronor.waimai.model;

/** Search results (placeholder: the search area finishes it). */
public class SearchDataBean {
    public static class ItemsBean {
        public static class ProductsBean {
            private String product_id;
            private String title;
            private String photo;
            private String price;
            private String good;

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGood() {
                return good;
            }
        }
    }
}
