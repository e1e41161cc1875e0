package com.dalvonex.livescoreline.model;

/**
 * A team as cached in the teams preferences; all three are empty while the team is being fetched.
 */
public class TeamData {
    public String fullName;
    public String shortName;
    public String flagURL;

    public TeamData(String fullName, String shortName, String flagURL) {
        this.fullName = fullName;
        this.shortName = shortName;
        this.flagURL = flagURL;
    }
}
