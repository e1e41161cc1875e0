/*
 * Holds one folder name, set once through the constructor.
 */
package com.dalvonex.livescoreline.model;

public class FolderModel {
    public String folderName;
    public FolderModel(String folderName){
        this.folderName = folderName;
    }
}
