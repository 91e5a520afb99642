/*
 * Forwards stored arguments either to the app alert dialog composable, for variant 0, or otherwise
 * to l_2.a, in which case it returns q_2.a after that call. The fields are untyped slots that each
 * branch casts: in variant 0 every slot except owner and modifier is cast to e_2, and in the other
 * branch each slot is cast to a different type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import md.c_2;
import md.q_2;

import w7.l_2;
import w7.m_2;

import zd.a_2;
import zd.e_2;

/** Calls the alert dialog composable or a library composable, selected by {@code variant}. */
public final class SectionLambda implements e_2 {
	public final Object owner;
	public final Object name;
	public final o2.r_2 modifier;
	public final c_2 handler;
	public final int changedMask;
	public final int changedMask2;
	public final Object state;
	public final Object model;
	public final Object resources;
	public final int variant;

	public SectionLambda(Object owner, Object name, o2.r_2 modifier, c_2 handler, Object state, Object model, Object resources, int changedMask, int changedMask2, int variant) {
		this.variant = variant;
		this.owner = owner;
		this.name = name;
		this.modifier = modifier;
		this.handler = handler;
		this.state = state;
		this.model = model;
		this.resources = resources;
		this.changedMask = changedMask;
		this.changedMask2 = changedMask2;
	}

	@Override
	public final Object invoke(Object comp, Object flags) {
		switch (this.variant) {
			case 0: {
				c2.n_2 composer = (c2.n_2)comp;
				int n = (Integer)flags;
				return AppDialogKt.ComposeAppAlertDialog((a_2)this.owner, (e_2)this.name, this.modifier, (e_2)this.handler, (e_2)this.state, (e_2)this.model, (e_2)this.resources, this.changedMask, this.changedMask2, composer, n);
			}
		}
		// Unlike variant 0, this branch ignores the second call argument and builds both flags
		// from the stored masks. It sets the lowest bit of the first mask before passing it
		// through c2.d0_2.K.
		c2.n_2 composer = (c2.n_2)comp;
		// Rebuilds the changed flags for the repeated call.
		int changed = c2.d0_2.K(this.changedMask | 1);
		int changed2 = c2.d0_2.K(this.changedMask2);
		l_2.a((m_2)this.owner, (String)this.name, this.modifier, (zd.c_2) this.handler, (o2.e_2)this.state, (l3.j_2)this.model, (v2.u_2)this.resources, composer, changed, changed2);
		return q_2.a;
	}
}
