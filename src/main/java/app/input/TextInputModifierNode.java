/*
 * Modifier node that links itself into a TextInputNodeHolder while attached and keeps the latest
 * text layout result in observable state. On attach it claims the holder's single node slot,
 * failing fast if another node already holds it. On detach it asks the holder to remove it, and
 * each layout pass stores its result in measuredText.
 */
package app.input;

import app.callbacks2.ComposeRuntime;

import app.callbacks2.MutableStateHolder;

import app.modifier.BaseModifierNode;

import app.nodes.AttachNode;

import app.nodes.LayoutAwareNode;

import app.nodes.ObserverNode;

import app.nodes.TextLayoutResultHolder;

import app.ui.InputSession;

import app.viewmodel.AuthViewModel;

public final class TextInputModifierNode extends BaseModifierNode implements AttachNode, LayoutAwareNode, ObserverNode {
    public TextInputNodeHolder inputSession;
    public final MutableStateHolder measuredText;
    public InputSession legacyTextInput;
    public AuthViewModel state;

    public TextInputModifierNode(TextInputNodeHolder nodeHolder, AuthViewModel viewModel, InputSession session) {
        this.inputSession = nodeHolder;
        this.state = viewModel;
        this.legacyTextInput = session;
        this.measuredText = ComposeRuntime.createState(null);
    }

    @Override  // app.nodes.AttachNode
    public final void onAttachNode() {
        TextInputNodeHolder nodeHolder = this.inputSession;
        // A holder serves one node at a time; attaching a second node before the first detaches
        // throws IllegalStateException.
        if(nodeHolder.node != null) {
            throw new IllegalStateException("Expected textInputModifierNode to be null");
        }
        nodeHolder.node = this;
    }

    @Override  // app.nodes.AttachNode
    public final void onDetachNode() {
        this.inputSession.remove(this);
    }

    @Override  // app.nodes.LayoutAwareNode
    public final void setLayoutResult(TextLayoutResultHolder layoutResult) {
        this.measuredText.setValue(layoutResult);
    }
}
