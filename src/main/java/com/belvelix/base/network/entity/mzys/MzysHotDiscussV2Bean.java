/*
 * Holds four nested values: vet, score, user and pet. Each has a plain setter and getter with no
 * null handling, so each reads null until its setter runs. The fields sit between their accessors.
 */
package com.belvelix.base.network.entity.mzys;

public class MzysHotDiscussV2Bean {
    public void setVet(Vet vet) {
        this.vet = vet;
    }

    private Vet vet;

    public Vet getVet() {
        return vet;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    private Score score;
    public Score getScore() {
        return score;
    }


    public void setUser(User user) {
        this.user = user;
    }

    private User user;
    public User getUser() {
        return user;
    }

    public void setPet(Pet pet) {
        this.pet = pet;
    }

    private Pet pet;

    public Pet getPet() {
        return pet;
    }
}
