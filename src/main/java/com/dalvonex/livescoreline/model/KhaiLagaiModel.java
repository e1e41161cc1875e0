/*
 * Mutable record of one entry; Utils saves and loads lists of these as JSON.
 */
package com.dalvonex.livescoreline.model;

public class KhaiLagaiModel {
    public String khaiLagaiType;
    public String team;
    public double rate;
    public int amount;
    public String team1;
    public String team2;
    public int team1Amount;
    public int team2Amount;
    public String playerName;
}
